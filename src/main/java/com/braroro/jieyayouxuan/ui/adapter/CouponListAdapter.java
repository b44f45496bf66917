/*
 * Shows a list of coupons in a RecyclerView. Items are kept as plain Objects in list, appended
 * with addAll and emptied with clear. Each bind casts the item at its position to CouponData and
 * fills a row with the received state and its colours, the name, the amount, the minimum spend and
 * a percentage from CommonUtils.getPercent. An optional OnItemClickLitener receives the bound
 * coupon and its position when the row is tapped.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CouponData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 折扣券列表
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    private Context context;
    private MyImageLoader myImageLoader;

    /**
     * Every element must be a CouponData, since onBindViewHolder casts it without checking.
     */
    private List<Object> list = new ArrayList<Object>();

    public CouponListAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }


    /**
     * A null collection is ignored; otherwise the items are appended and the whole list is
     * redrawn.
     */
    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so changes made through it do not show until the adapter is
     * notified.
     */
    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public CouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(CouponListAdapter.ViewHolder holder, final int position) {
        final CouponData data = (CouponData) getData().get(position);
        // Only 1 counts as received; any other value gets the pending text and colours. Both
        // branches set all three values because held rows are rebound.
        if (data.getIsReceive() == 1) {
            holder.textVState.setText("已领取");
            holder.tvBg.setBackgroundColor(context.getResources().getColor(R.color.color_eb));
            holder.tvProgress.setBackgroundColor(context.getResources().getColor(R.color.color_cc));
        } else {
            holder.textVState.setText("待领取");
            holder.tvBg.setBackgroundColor(context.getResources().getColor(R.color.color_ffabab));
            holder.tvProgress.setBackgroundColor(context.getResources().getColor(R.color.color_price));
        }
        holder.textVMoney.setText(context.getResources().getString(R.string.txt_price, data.getPrice()));
        holder.textVType.setText(data.getName());
        holder.textVCase.setText(context.getResources().getString(R.string.txt_price, "" + data.getMinPrice()));
        // The percentage comes from the coupon's num and consumeNum and is shown through the same
        // txt_price format as the amounts.
        holder.textVNowclick.setText(context.getResources().getString(R.string.txt_price, "" + CommonUtils.getPercent(data.getNum(), data.getConsumeNum())));
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The listener is attached only if a callback was set before this bind; the data and
            // position passed are the ones at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }

    }

    /**
     * Returning the position makes every row its own view type, so a held view is reused only for
     * the same position; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.textV_state)
        TextView textVState;
        @InjectView(R.id.textV_type)
        TextView textVType;
        @InjectView(R.id.textV_money)
        TextView textVMoney;
        @InjectView(R.id.textV_case)
        TextView textVCase;
        @InjectView(R.id.tv_bg)
        TextView tvBg;
        @InjectView(R.id.tv_progress)
        TextView tvProgress;
        @InjectView(R.id.textV_nowclick)
        TextView textVNowclick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    //define interface
    public interface OnItemClickLitener {
        void onItemClick(CouponData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
