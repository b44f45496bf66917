/*
 * Shows a title from the intent and loads the intent's url in a WebView, after swapping its server
 * part for the one chosen at runtime.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;

/**
 * 网页：extras "url"、"title"；服务器地址换成设置 jieyayouxuan.baseUrl 所指的地址
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView wvWeb = findViewById(R.id.wv_web);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        wvWeb.setWebViewClient(new WebViewClient());
        String base = System.getProperty("jieyayouxuan.baseUrl", Constants.BASE_URL);
        // Every occurrence of Constants.BASE in the url is replaced by base minus its last three
        // characters, so base needs at least three characters and the url extra must be present.
        wvWeb.loadUrl(getIntent().getStringExtra("url").replace(Constants.BASE, base.substring(0, base.length() - 3)));
    }
}
