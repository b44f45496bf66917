/*
 * Fills the confirm-order product list. getView inflates or reuses a row, reads its ProductData
 * from getData(), and shows image, name, spec, price and quantity. When setErrorProducts has
 * supplied a BaseData whose error list holds product ids, matching rows are coloured with color_eb
 * and show a reason in tvCannotBuy, chosen by that BaseData's code. The price display depends on
 * whether the user stored in MyApplication.userData is a VIP.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.List;

/**
 * 确认订单产品列表
 */
public class ConfirmOrderAdapter extends MyBaseAdapter {

    private Context context;
    private MyImageLoader myImageLoader;
    /**
     * getError() is read as a list of product ids to flag, and getCode() picks the reason text.
     */
    private BaseData errorProducts;

    @Override
    public int getCount() {
        return super.getCount();
    }

    public ConfirmOrderAdapter(Context context) {
        super(context);
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public BaseData getErrorProducts() {
        return errorProducts;
    }

    /**
     * Null flags no row. Nothing is redrawn here, so the change shows only when getView runs
     * again.
     */
    public void setErrorProducts(BaseData errorProducts) {
        this.errorProducts = errorProducts;
    }

    /**
     * Shared across calls; it holds only the holder of the row currently being bound.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row stores its holder as the view tag, so later calls with the same recycled view
        // skip inflation and the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_confirm_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception or OutOfMemoryError raised while binding is caught. The row keeps whatever
        // was set before that point and is still returned.
        try {
            final ProductData data = (ProductData) getData().get(position);
            myImageLoader.displayImage(data.getThumbnailImg(), viewHolder.ivShowPic);
            viewHolder.tvGoodName.setText(data.getName());
            boolean have = false;
            // Every branch sets both colours and tvCannotBuy's visibility, because a recycled row
            // may still show another product's flagged state.
            if (errorProducts != null) {
                for (String str : (List<String>) errorProducts.getError()) {
                    if (str.equals(data.getId())) {
                        have = true;
                    }
                }
                if (have) {
                    viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_eb));
                    viewHolder.tvCannotBuy.setVisibility(View.VISIBLE);
                    viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_eb));
                    // For example, with error list ["7"] and code 14, the row with id "7" reads
                    // 该地区不支持配送此商品; any other code gives 商品库存不足.
                    if (errorProducts.getCode() == 14) {
                        viewHolder.tvCannotBuy.setText("该地区不支持配送此商品");
                    } else {
                        viewHolder.tvCannotBuy.setText("商品库存不足");
                    }
                } else {
                    viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_32));
                    viewHolder.tvCannotBuy.setVisibility(View.GONE);
                    viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_32));
                }
            } else {
                viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_32));
                viewHolder.tvCannotBuy.setVisibility(View.GONE);
                viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_32));
            }
            viewHolder.tvModel.setText("规格：" + data.getSpec());
            // VIP users get CommonUtils.setVipPrice, which also receives the VIP price. Everyone
            // else gets setPrice, including when no user is stored.
            if (MyApplication.userData != null && MyApplication.userData.getIsVip() == 1) {
                CommonUtils.setVipPrice(context, viewHolder.tvGoodPrice, data.getVipPrice(), data.getDiscountPrice(), data.getPrice(), data.getDiscountStatus());
            } else {
                CommonUtils.setPrice(context, viewHolder.tvGoodPrice, data.getDiscountPrice(), data.getPrice(), data.getDiscountStatus());
            }
            viewHolder.tvNum.setText("x" + data.getNum());
        } catch (Exception | OutOfMemoryError e) {
        }
        return convertView;

    }


    static class ViewHolder {
        @InjectView(R.id.iv_show_pic)
        ImageView ivShowPic;
        @InjectView(R.id.tv_good_name)
        TextView tvGoodName;
        @InjectView(R.id.tv_model)
        TextView tvModel;
        @InjectView(R.id.tv_cannot_buy)
        TextView tvCannotBuy;
        @InjectView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @InjectView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
