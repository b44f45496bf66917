/*
 * Feedback form: submit trims the typed text and rejects an empty result with a toast. Otherwise
 * it wraps the text in a ReportParams and posts it through the API service, with a progress dialog
 * shown while the request runs. Success thanks the user and closes the screen. Failure only hides
 * the dialog, so the typed text stays for another try.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ReportParams;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etContent = findViewById(R.id.et_content);
    }

    public void submit(View v) {
        // Trimming makes input of only spaces or newlines count as empty, so it never reaches the
        // server.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.show("请填写反馈内容");
            return;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.setContent(content);
        showProgressDialog();
        RetrofitUtil.getAPIService().suggest(reportParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("感谢您的反馈");
                finish();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // The error path leaves the activity open and the text unchanged; no toast is
                // shown from here.
                dismissProgressDialog();
            }
        });
    }
}
