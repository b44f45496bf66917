/*
 * Order review screen for extra orderId, with two modes chosen once by extra hasEvaluate. View
 * mode disables the text box, hides submit and fills in the stored comment from getOrderComment.
 * Post mode lets submit() send the trimmed text through orderComment and closes the screen on
 * success.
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
import com.braroro.jieyayouxuan.ui.model.EvaluateData;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 订单评价：hasEvaluate 为 true 时查看已有评价，否则发表评价
 */
public class EvaluateActivity extends BaseActivity {

    private EditText etContent;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        mOrderId = getIntent().getStringExtra("orderId");
        etContent = findViewById(R.id.et_content);
        TextView tvTitle = findViewById(R.id.tv_title);
        // The mode is fixed at creation; nothing switches it later.
        if (getIntent().getBooleanExtra("hasEvaluate", false)) {
            tvTitle.setText("查看评价");
            etContent.setEnabled(false);
            findViewById(R.id.tv_submit).setVisibility(View.GONE);
            RetrofitUtil.getAPIService().getOrderComment(mOrderId).enqueue(new CustomerCallBack<EvaluateData>() {
                @Override
                public void onResponseResult(EvaluateData response) {
                    etContent.setText(response.getContent());
                }

                @Override
                public void onResponseError(BaseData error, boolean isNetError) {
                }
            });
        } else {
            tvTitle.setText("发表评价");
        }
    }

    public void submit(View v) {
        String content = etContent.getText().toString().trim();
        // Whitespace-only input is empty after trim and is rejected before any request.
        if (content.isEmpty()) {
            ToastUtils.show("请填写评价内容");
            return;
        }
        EvaluateData evaluateData = new EvaluateData();
        evaluateData.setContent(content);
        showProgressDialog();
        RetrofitUtil.getAPIService().orderComment(mOrderId, evaluateData).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("评价成功");
                finish();
            }

            // On error the screen and its text stay for another try.
            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
