/*
 * Shows a static feature introduction page with a transparent status bar. The title bar is moved
 * down by the status bar height so it sits below the bar rather than under it.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.databinding.ActivityFuncIntroduceBinding;
import com.meltador.lightcube.vm.FuncIntroduceVm;

public class FuncIntroduceActivity
        extends AbsMvvmActivity<FuncIntroduceVm, ActivityFuncIntroduceBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already in place while the base
        // activity's creation runs.
        isTransparentStatusBar=true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {
        int statusHeight = BarUtils.getStatusBarHeight();
        // The cast requires rlTitle to sit inside a RelativeLayout; the margin change takes effect
        // only after the params are set back.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        mBinding.rlTitle.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_introduce;
    }
}
