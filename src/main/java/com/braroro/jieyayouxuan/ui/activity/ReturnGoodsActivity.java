/*
 * Return progress screen. getData loads the return record for the "orderId" extra and shows reason
 * and amount. It also pre-fills the carrier and tracking fields, then uses the record's id to load
 * the return log into ll_logs through OrderLogisticsActivity.showLogs. submit sends the edited
 * carrier and number for that same record id and reloads on success. mBackData links the load to
 * the submit.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BackDetailData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.LogData;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 退货进度与退货物流信息
 */
public class ReturnGoodsActivity extends BaseActivity {

    private EditText etExpressName;
    private EditText etExpressNum;
    /**
     * Last loaded return record; submit takes its id, so it holds a value only after a successful
     * load.
     */
    private BackDetailData mBackData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        ((TextView) findViewById(R.id.tv_title)).setText("退货进度");
        etExpressName = findViewById(R.id.et_express_name);
        etExpressNum = findViewById(R.id.et_express_num);
        // Loaded once in onCreate and again after a successful submit; unlike the order screens
        // there is no reload on resume.
        getData();
    }

    private void getData() {
        RetrofitUtil.getAPIService().getBackDetail(getIntent().getStringExtra("orderId")).enqueue(new CustomerCallBack<BackDetailData>() {
            @Override
            public void onResponseResult(BackDetailData response) {
                mBackData = response;
                ((TextView) findViewById(R.id.tv_reason)).setText("退款原因：" + response.getReason());
                ((TextView) findViewById(R.id.tv_price)).setText("退款金额：" + getResourcesString(R.string.txt_price, response.getPrice()));
                etExpressName.setText(response.getExpressName());
                etExpressNum.setText(response.getExpressNum());
                // Chained inside the first reply because the log request needs the record id that
                // reply carries.
                RetrofitUtil.getAPIService().getBackLog(response.getId()).enqueue(new CustomerCallBack<LogData>() {
                    @Override
                    public void onResponseResult(LogData response) {
                        // Reuses the logistics list builder, so entries appear in reverse of the
                        // server order here too.
                        OrderLogisticsActivity.showLogs((LinearLayout) findViewById(R.id.ll_logs), response.getData());
                    }

                    @Override
                    public void onResponseError(BaseData error, boolean isNetError) {
                    }
                });
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    public void submit(View v) {
        // A new object carrying only the two typed fields is the request body; the other fields of
        // mBackData are not sent.
        BackDetailData backDetailData = new BackDetailData();
        backDetailData.setExpressName(etExpressName.getText().toString().trim());
        backDetailData.setExpressNum(etExpressNum.getText().toString().trim());
        // Both fields are required after trimming; spaces alone count as empty.
        if (backDetailData.getExpressName().isEmpty() || backDetailData.getExpressNum().isEmpty()) {
            ToastUtils.show("请填写物流公司和物流单号");
            return;
        }
        showProgressDialog();
        RetrofitUtil.getAPIService().submitBackInfo(mBackData.getId(), backDetailData).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("提交成功");
                // Reloading refreshes the fields and the log with what the server now holds.
                getData();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
