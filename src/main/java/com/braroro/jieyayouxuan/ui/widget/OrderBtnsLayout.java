/*
 * Right-aligned row of action buttons, rebuilt from an order status on each setData call. Each
 * button gets an action code, and a click maps that code to one OnOrderBtnClick method. Adding a
 * button therefore means picking a code in setData and handling it in addBtn's switch.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

/**
 * 订单按钮：按订单状态（Constants.ORDER_STATE_*）显示操作按钮
 */
public class OrderBtnsLayout extends LinearLayout {

    /**
     * Indexed directly by status, so status values must run 0 to 9 in this order for the label to
     * match; a larger value throws when isSingle is true.
     */
    private static final String[] STATES = {"全部", "待付款", "待发货", "待收货", "待评价", "退款中", "已退款", "已关闭", "已完成", "仅退款"};
    /**
     * May be null; clicks then do nothing.
     */
    private OnOrderBtnClick onOrderBtnClick;

    public OrderBtnsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * @param isSingle   单个订单：显示状态文字和该状态的全部按钮；否则（总订单）只有待付款时的取消和付款
     * @param isChild    子订单：随总订单付款，没有取消和付款
     * @param isIntegral 积分订单：没有退款和评价，完成后可申请售后
     */
    public void setData(int status, TextView tvState, boolean isSingle, boolean isChild, boolean isIntegral) {
        // Clearing first lets the same layout be filled again without old buttons piling up.
        removeAllViews();
        if (isSingle) {
            tvState.setVisibility(VISIBLE);
            tvState.setText(STATES[status]);
        } else if (status != Constants.ORDER_STATE_WAIT_PAY) {
            return;
        }
        // Statuses with no case add no buttons. Example: a single, non-child, integral order in
        // the finished state shows its label plus after-sale and buy-again, while a non-integral
        // one shows view-comment and buy-again.
        switch (status) {
            case Constants.ORDER_STATE_WAIT_PAY:
                if (!isChild) {
                    addBtn("取消订单", 0);
                    addBtn("去付款", 1);
                }
                break;
            case Constants.ORDER_STATE_WAIT_SEND:
                if (!isIntegral) {
                    addBtn("申请退款", 2);
                }
                break;
            case Constants.ORDER_STATE_WAIT_RECEIVE:
                addBtn("查看物流", 4);
                addBtn("确认收货", 5);
                break;
            case Constants.ORDER_STATE_WAIT_EVALUATE:
                if (!isIntegral) {
                    addBtn("申请售后", 3);
                    addBtn("去评价", 6);
                }
                break;
            case Constants.ORDER_STATE_BACKING:
                addBtn("取消申请", 10);
                addBtn("修改申请", 9);
                addBtn("退货进度", 7);
                break;
            case Constants.ORDER_STATE_HASBACK:
            case Constants.ORDER_STATE_BACK_PERMIT:
                addBtn("退货进度", 7);
                break;
            case Constants.ORDER_STATE_CLOSE:
                addBtn("重新购买", 11);
                break;
            case Constants.ORDER_STATE_FINISH:
                // Integral orders use code 3, after-sale, in place of code 8, view comment.
                addBtn(isIntegral ? "申请售后" : "查看评价", isIntegral ? 3 : 8);
                addBtn("再次购买", 12);
                break;
        }
    }

    /**
     * Buttons are added in call order, so with right gravity the last one added sits nearest the
     * right edge.
     */
    private void addBtn(String text, final int action) {
        TextView btn = new TextView(getContext());
        btn.setText(text);
        btn.setTextSize(13);
        btn.setTextColor(getResources().getColor(R.color.color_64));
        btn.setBackgroundResource(R.drawable.bg_ff_corner2_stroke);
        int h = DenisyUtil.dip2px(12);
        int v = DenisyUtil.dip2px(5);
        btn.setPadding(h, v, h, v);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 10 dp gap after each button, and 8 dp above and below.
        params.setMargins(0, DenisyUtil.dip2px(8), DenisyUtil.dip2px(10), DenisyUtil.dip2px(8));
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderBtnClick == null) {
                    return;
                }
                // Codes 0 to 11 map one to one; any other code, which in setData is only 12, calls
                // onBuyAgain.
                switch (action) {
                    case 0: onOrderBtnClick.onCancleOrderClick(); break;
                    case 1: onOrderBtnClick.onPayOrderClick(); break;
                    case 2: onOrderBtnClick.onBackMoneyClick(); break;
                    case 3: onOrderBtnClick.onSaleReturnClick(); break;
                    case 4: onOrderBtnClick.onExpressClick(); break;
                    case 5: onOrderBtnClick.onSureOrderClick(); break;
                    case 6: onOrderBtnClick.onCommentClick(); break;
                    case 7: onOrderBtnClick.onGo2backClick(); break;
                    case 8: onOrderBtnClick.onSeeCommentClick(); break;
                    case 9: onOrderBtnClick.onModifyBackinfoClick(); break;
                    case 10: onOrderBtnClick.onCancleBackClick(); break;
                    case 11: onOrderBtnClick.onRepeatBuy(); break;
                    default: onOrderBtnClick.onBuyAgain(); break;
                }
            }
        });
        addView(btn, params);
    }

    public void setOnOrderBtnClick(OnOrderBtnClick onOrderBtnClick) {
        this.onOrderBtnClick = onOrderBtnClick;
    }

    public interface OnOrderBtnClick {
        void onCancleOrderClick();

        void onPayOrderClick();

        void onBackMoneyClick();

        void onSaleReturnClick();

        void onExpressClick();

        void onSureOrderClick();

        void onCommentClick();

        void onGo2backClick();

        void onSeeCommentClick();

        void onModifyBackinfoClick();

        void onCancleBackClick();

        void onRepeatBuy();

        void onBuyAgain();
    }
}
