/*
 * Shows an order's shipping details. On creation it asks the backend for the express record of the
 * order id passed in the intent. It then fills in the goods picture, the carrier and the tracking
 * number, and lists the tracking entries through showLogs.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ExpressData;
import com.braroro.jieyayouxuan.ui.model.TradingListItemData;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.List;

/**
 * 订单物流信息
 */
public class OrderLogisticsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics);
        ((TextView) findViewById(R.id.tv_title)).setText("物流信息");
        // The request is enqueued, so its answer comes after onCreate returns. Until then the
        // views keep their layout defaults, and an error answer changes nothing on screen.
        RetrofitUtil.getAPIService().getExpress(getIntent().getStringExtra("orderId")).enqueue(new CustomerCallBack<ExpressData>() {
            @Override
            public void onResponseResult(ExpressData response) {
                new MyImageLoader(R.drawable.pic_default).displayImage(response.getThumbnailImg(), (ImageView) findViewById(R.id.iv_pic));
                ((TextView) findViewById(R.id.tv_express_name)).setText("物流公司：" + response.getExpressName());
                ((TextView) findViewById(R.id.tv_express_num)).setText("运单编号：" + response.getExpressNum());
                showLogs((LinearLayout) findViewById(R.id.ll_logs), response.getData());
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    /** 逐条显示进度，最新的在上 */
    static void showLogs(LinearLayout llLogs, List<TradingListItemData> logs) {
        // Clearing first makes a repeat call replace the rows rather than append to them.
        llLogs.removeAllViews();
        for (TradingListItemData log : logs) {
            TextView textView = new TextView(llLogs.getContext());
            // These values are raw pixels, not dp, so the gap looks smaller on denser screens.
            textView.setPadding(0, 20, 0, 20);
            textView.setText(log.getContent() + "\n" + log.getCreateDate());
            // Inserting each row at index 0 reverses the list: entries A, B, C show as C, B, A,
            // with the list's last entry on top.
            llLogs.addView(textView, 0);
        }
    }
}
