// Stand-in for the fastaac base library's BaseFragment (com.fastaac.base, not served by any
// registry): arguments read in onCreate, initData once the view exists, and lazy loading that
// runs initLazyData() once per created view while the page is visible to the user (pager pages
// shown later get it through setUserVisibleHint(true)). Written from AbsMvvmFragment and its
// subclasses.
package com.fastaac.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    /** True until initLazyData has run for the current view. */
    protected boolean isFirstLoad = true;
    /** True while the fragment's view exists. */
    protected boolean isPrepared;
    private String title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables(getArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * Runs initLazyData once the view is prepared and the page is visible, once per view.
     */
    protected void lazyLoad() {
        if (!isPrepared || !isFirstLoad || !getUserVisibleHint()) {
            return;
        }
        isFirstLoad = false;
        initLazyData();
    }

    protected void initLazyData() {
    }

    public void initVariables(Bundle bundle) {
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
