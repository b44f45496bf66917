/*
 * Scan screen that only sets its title and shows a static layout; no scanning code runs here.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;

/**
 * 扫一扫（无扫码库，只显示提示）
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((TextView) findViewById(R.id.tv_title)).setText("扫一扫");
    }
}
