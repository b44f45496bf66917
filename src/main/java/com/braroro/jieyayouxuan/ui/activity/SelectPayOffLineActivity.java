/*
 * Shows offline payment instructions and lets the user call the business or go on to the order's
 * detail screen. initData sets up the WebView and fills it with HTML text held in MyApplication's
 * shared system data, so that data must be loaded before this screen opens. The "orderId" extra
 * passed in by the caller is read only on submit. There it is forwarded to OrderDetailActivity
 * before this screen closes.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.minterface.MCallInterface;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.ToastUtils;

public class SelectPayOffLineActivity extends BaseActivity {


    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.wv_web)
    WebView wvWeb;
    @InjectView(R.id.tv_call)
    TextView tvCall;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_offline);
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {

        WebSettings webSettings = wvWeb.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Wide viewport plus overview mode lays the page out at its own width and then zooms it
        // out to fit the screen, and the single-column algorithm wraps text to the view width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // The default font size is in CSS pixels, which the WebView already scales for the device
        // density, so 14 is passed as is.
        webSettings.setDefaultFontSize(14);
        // Zoom is switched off both as a gesture and as on-screen controls, so the fitted layout
        // stays fixed.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        wvWeb.setVerticalFadingEdgeEnabled(false);
        wvWeb.setVerticalScrollBarEnabled(false);
        wvWeb.setHorizontalFadingEdgeEnabled(false);
        wvWeb.setHorizontalScrollBarEnabled(true);
        // The HTML is passed as a string with no base URL, so relative links or images in it
        // cannot resolve to a server.
        wvWeb.loadDataWithBaseURL(null, MyApplication.mSystemData.getPayMessage(), "text/html", "utf-8", null);
    }

    @OnClick({R.id.iv_close, R.id.tv_call, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_call:
                Tools.showCallDialog(this, new MCallInterface() {
                    @Override
                    public void OnCall() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MyApplication.mSystemData.getBusinessPhone()));
                        // Without the CALL_PHONE grant only a toast is shown; no call starts and
                        // no permission request is made here.
                        if (ActivityCompat.checkSelfPermission(SelectPayOffLineActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.show("拨打电话权限");
                        } else {
                            startActivity(intent);
                        }

                    }
                });

                break;
            case R.id.tv_submit:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", getIntent().getExtras().getString("orderId"));
                startActivity(intent);
                finish();
                break;
        }
    }


}
