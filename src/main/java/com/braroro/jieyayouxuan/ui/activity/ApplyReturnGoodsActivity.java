/*
 * Lets the user submit or amend an after-sales refund request for the order in extra orderId. In
 * edit mode (extra isEdit) it first loads the existing request to prefill reason and price.
 * submit() then sends modifyBackInfo instead of backApply, and on success returns RESULT_OK and
 * closes.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BackDetailData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import retrofit2.Call;

/**
 * 申请售后（退款/退货）；isEdit 为 true 时修改已提交的申请
 */
public class ApplyReturnGoodsActivity extends BaseActivity {

    private EditText etReason;
    private EditText etPrice;
    private String mOrderId;
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_return_goods);
        mOrderId = getIntent().getStringExtra("orderId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isEdit ? "修改申请" : "申请售后");
        etReason = findViewById(R.id.et_reason);
        etPrice = findViewById(R.id.et_price);
        // The prefill is asynchronous; a load error just leaves both fields empty.
        if (isEdit) {
            RetrofitUtil.getAPIService().getBackDetail(mOrderId).enqueue(new CustomerCallBack<BackDetailData>() {
                @Override
                public void onResponseResult(BackDetailData response) {
                    etReason.setText(response.getReason());
                    etPrice.setText(response.getPrice());
                }

                @Override
                public void onResponseError(BaseData error, boolean isNetError) {
                }
            });
        }
    }

    /**
     * Only the reason is required; the price is sent as trimmed text, possibly empty, with no
     * numeric check.
     */
    public void submit(View v) {
        if (etReason.getText().toString().trim().isEmpty()) {
            ToastUtils.show("请填写退款原因");
            return;
        }
        BackDetailData backDetailData = new BackDetailData();
        backDetailData.setReason(etReason.getText().toString().trim());
        backDetailData.setPrice(etPrice.getText().toString().trim());
        showProgressDialog();
        Call<String> call = isEdit ? RetrofitUtil.getAPIService().modifyBackInfo(mOrderId, backDetailData)
                : RetrofitUtil.getAPIService().backApply(mOrderId, backDetailData);
        call.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("提交成功");
                // RESULT_OK is set only on success; on error the screen stays open with the input
                // intact.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
