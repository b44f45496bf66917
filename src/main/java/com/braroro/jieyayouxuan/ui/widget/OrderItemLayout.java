/*
 * Inflates the order list item layout into itself and fills it for one child order: order number,
 * item count, price, one OrderBaseLayout per product, and the status buttons.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.OrderListData;
import com.braroro.jieyayouxuan.ui.model.ProductData;

/**
 * 总订单中的一个子订单：商品行（OrderBaseLayout）和按钮（OrderBtnsLayout），布局同订单列表项
 */
public class OrderItemLayout extends LinearLayout {

    public OrderItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.item_order_list, this);
    }

    public void setData(OrderListData data, OrderBtnsLayout.OnOrderBtnClick onOrderBtnClick) {
        TextView tvOrderNum = findViewById(R.id.tv_parent_order_num);
        tvOrderNum.setText("订单编号：" + data.getOrderNumber());
        TextView tvTotalProduct = findViewById(R.id.tv_total_product);
        tvTotalProduct.setText("共" + data.getBuyNum() + "件商品");
        TextView tvTotalPrice = findViewById(R.id.tv_total_price);
        tvTotalPrice.setText(getResources().getString(R.string.txt_price, data.getPayPrice()));
        // The price text is set above, but its row is hidden for a child order.
        findViewById(R.id.ll_total_price).setVisibility(View.GONE);
        LinearLayout llProducts = findViewById(R.id.ll_products);
        // Clearing makes repeated setData calls replace product rows rather than add to them. An
        // empty list leaves none, and a null list throws in the loop.
        llProducts.removeAllViews();
        for (ProductData productData : data.getProductList()) {
            OrderBaseLayout orderBaseLayout = new OrderBaseLayout(getContext());
            orderBaseLayout.setData(productData);
            llProducts.addView(orderBaseLayout);
        }
        OrderBtnsLayout oblBtns = findViewById(R.id.obl_btns);
        // isSingle true shows the status label. isChild true drops cancel and pay, so a child
        // waiting for payment gets a label and no buttons. isIntegral false keeps the refund and
        // evaluate buttons.
        oblBtns.setData(data.getStatus(), (TextView) findViewById(R.id.tv_parent_order_state), true, true, false);
        oblBtns.setOnOrderBtnClick(onOrderBtnClick);
    }
}
