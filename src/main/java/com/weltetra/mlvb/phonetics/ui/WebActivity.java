/*
 * Generic web screen started through goWebActivity, which packs the address and title into the
 * Intent extras that initView and initData read back.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityWebBinding;
import com.weltetra.mlvb.phonetics.base.BaseTileActivity;

/**
 * 网页页面：标题栏显示传入的标题，WebView加载传入的地址，页面内的链接仍在本页打开。
 */
public class WebActivity extends BaseTileActivity<ActivityWebBinding> {
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    /**
     * A static starter keeps both extra keys private to this class.
     */
    public static void goWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        setTtle(getIntent().getStringExtra(KEY_TITLE));
        // JavaScript is enabled for loaded pages; without a WebViewClient, link taps would be
        // handed to an external browser instead of staying in this WebView.
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        mBinding.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mBinding.webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
