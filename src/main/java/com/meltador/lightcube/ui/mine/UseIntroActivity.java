/*
 * Opens the user guide page from HttpConfig in a WebView under a transparent status bar. The back
 * button is moved down by the status-bar height so it isn't drawn underneath the bar.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.databinding.ActivityUseIntroBinding;
import com.meltador.lightcube.vm.UseIntroVm;

public class UseIntroActivity extends AbsMvvmActivity<UseIntroVm, ActivityUseIntroBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_use_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class creation
        // runs.
        isTransparentStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding.webview.loadUrl(HttpConfig.INSTANCE.getUSER_GUIDE());

        int sbh = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) mBinding.ivBack.getLayoutParams();
        // The top margin is replaced, not added to, with the status-bar height in pixels.
        llp.topMargin = sbh;
        mBinding.ivBack.setLayoutParams(llp);
    }

}
