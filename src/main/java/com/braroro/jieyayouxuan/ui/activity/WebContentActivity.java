/*
 * Shows the title extra and renders the HTML held in MyApplication.mSystemData as the page body.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;

/**
 * 系统设置中的说明文字（提现规则 = mSystemData.extractRule），extra "title"
 */
public class WebContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as WebActivity, so tv_title and wv_web are found by the same ids;
        // mSystemData must already be loaded, and the HTML gets no base URL, so relative links
        // have nothing to resolve against.
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.wv_web)).loadDataWithBaseURL(null, MyApplication.mSystemData.getExtractRule(),
                "text/html", "utf-8", null);
    }
}
