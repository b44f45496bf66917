/*
 * Draws the order's coupons in a ListView, on top of MyBaseAdapter's list. Each row shows state,
 * amount, name, threshold and validity, and a tap is passed with the coupon and its position to
 * the registered OnItemClickLitener. The adapter never changes a coupon's selection; it only
 * reflects data.isSelected() when a row is drawn.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CouponData;

/**
 * 选择优惠券: the coupons of the order; the chosen one is marked.
 */
public class SeletCouponAdapter extends MyBaseAdapter<CouponData> {

    private Context context;

    public SeletCouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_coupon, null);
        }
        // Every text and the background are set on each call, so a recycled convertView keeps
        // nothing of its previous coupon. For minPrice 100 and price 10 the threshold line reads
        // "满100减10".
        final CouponData data = getData().get(position);
        ((TextView) convertView.findViewById(R.id.textV_state)).setText(data.isSelected() ? "已选择" : "未使用");
        ((TextView) convertView.findViewById(R.id.textV_money)).setText(context.getResources().getString(R.string.txt_price, data.getPrice()));
        ((TextView) convertView.findViewById(R.id.textV_type)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.textV_case)).setText("满" + data.getMinPrice() + "减" + data.getPrice());
        ((TextView) convertView.findViewById(R.id.textV_time)).setText(data.getStartTime() + " - " + data.getEndTime());
        convertView.findViewById(R.id.ll_bg).setBackgroundResource(data.isSelected() ? R.drawable.bg_quan_1 : R.drawable.bg_quan_0);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the rows are shown;
                // with none set, a tap does nothing.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickLitener {
        void onItemClick(CouponData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
