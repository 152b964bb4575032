/*
 * Shows a web page in a WebView under a title bar, with the title text and page address taken from
 * the "title" and "url" intent extras.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.databinding.ActivityWebviewBinding;
import com.meltador.lightcube.vm.WebviewVM;

public class WebviewActivity extends AbsMvvmActivity<WebviewVM, ActivityWebviewBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        mBinding.webview.loadUrl(url);
    }
}
