/*
 * Order detail screen built on OrderOprActivity, whose onResume calls getData each time the screen
 * is shown. getData fetches the order for the "orderId" extra, and initData fills receiver,
 * products, price, number, time and the button bar. initData also sets mPayPrice and mProducts.
 * The inherited button handlers read these shared fields, so pay and buy-again use values from the
 * last load.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.OrderBaseLayout;
import com.braroro.jieyayouxuan.ui.widget.OrderBtnsLayout;
import com.braroro.jieyayouxuan.utils.DateUtils;

/**
 * 订单详情
 */
public class OrderDetailActivity extends OrderOprActivity {

    private OrderBtnsLayout oblBtns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        // Set in onCreate, which runs before onResume, so mOrderId is present for the first
        // getData.
        mOrderId = getIntent().getStringExtra("orderId");
        oblBtns = findViewById(R.id.obl_btns);
        // Button clicks from the bar go to this activity, which means to the handlers inherited
        // from OrderOprActivity unless overridden below.
        oblBtns.setOnOrderBtnClick(this);
    }

    @Override
    protected void getData() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getOrderDetail(mOrderId).enqueue(new CustomerCallBack<OrderDetailData>() {
            @Override
            public void onResponseResult(OrderDetailData response) {
                dismissProgressDialog();
                initData(response);
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void initData(OrderDetailData data) {
        mPayPrice = data.getPayPrice();
        mProducts = data.getProductList();
        ((TextView) findViewById(R.id.tv_name)).setText(getResourcesString(R.string.txt_receiver, data.getReceiverName()));
        ((TextView) findViewById(R.id.tv_phone)).setText(data.getReceiverPhone());
        ((TextView) findViewById(R.id.tv_address)).setText(getResourcesString(R.string.txt_address, data.getAddress()));
        LinearLayout llProducts = findViewById(R.id.ll_products);
        // getData runs on every resume and after each order operation. Without clearing, every
        // reload would append a second set of product rows.
        llProducts.removeAllViews();
        for (final ProductData productData : mProducts) {
            OrderBaseLayout orderBaseLayout = new OrderBaseLayout(this);
            orderBaseLayout.setData(productData);
            // Each row opens GoodDetailActivity for its own product; productData is final so the
            // listener captures that row's item.
            orderBaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(OrderDetailActivity.this, GoodDetailActivity.class).putExtra("productId", productData.getId()));
                }
            });
            llProducts.addView(orderBaseLayout);
        }
        ((TextView) findViewById(R.id.tv_final_price)).setText(getResourcesString(R.string.txt_price, mPayPrice));
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单编号：" + data.getOrderNumber());
        ((TextView) findViewById(R.id.tv_order_time)).setText("创建时间：" + DateUtils.getDateNoss(data.getCreateDate()));
        // The order status and the tv_status label go to OrderBtnsLayout along with three fixed
        // flags, which are interpreted inside that widget.
        oblBtns.setData(data.getStatus(), (TextView) findViewById(R.id.tv_status), true, false, false);
    }

    @Override
    public void onPayOrderClick() {
        // 支付页取消时会重新打开订单详情
        super.onPayOrderClick();
        // super has already started SelectPayActivity with mOrderId and mPayPrice; finish then
        // removes this screen from under it.
        finish();
    }
}
