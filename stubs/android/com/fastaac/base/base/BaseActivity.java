// Stand-in for the fastaac base library's BaseActivity (com.fastaac.base, not served by any
// registry): applies the transparent status bar, then builds the page with initView() and
// initData(). Written from AbsMvvmActivity and its subclasses.
package com.fastaac.base.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set before super.onCreate: true draws the content under a transparent status bar.
     */
    protected boolean isTransparentStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar) {
            BarUtils.transparentStatusBar(this);
        }
        initView();
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    protected void initView() {
        setContentView(getLayoutId());
    }

    public Activity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
