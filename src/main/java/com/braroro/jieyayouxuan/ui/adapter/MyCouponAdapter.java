/*
 * Lists CouponData items as RecyclerView rows. addAll and clear change the backing list and then
 * call notifyDataSetChanged. onCreateViewHolder inflates the coupon row, and onBindViewHolder
 * styles the row by coupon status and fills in the amount, name, threshold text and validity
 * period. The constructor needs an Activity context, because it reads display metrics from it.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CouponData;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
	private List<Object> list = new ArrayList<Object>();
	private Context context;
	private int windowWidth;

	public MyCouponAdapter(Context context) {
		this.context = context;
		// The context is cast to Activity, so passing any other Context type throws
		// ClassCastException. The first element of the returned array is stored.
		windowWidth = DenisyUtil.decodeDisplayMetrics((Activity)context)[0];
	}
	
	public void addAll(Collection<? extends Object> collection) {
		if (collection != null) {
			list.addAll(collection);
			notifyDataSetChanged();
		}
	}

	public List<Object> getData() {
		return list;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_my_coupon, parent, false);
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final CouponData data = (CouponData) getData().get(position);
		// Unused coupons get the bg_quan_1 background and main_color amount text. Used coupons and
		// every other status share the bg_quan_0 background and color_a6 text, and differ only in
		// their label. Each branch sets all three text colours, so a reused holder keeps none of
		// the earlier coupon's styling.
		if(data.getStatus() == Constants.COUPON_NOT_USE){
			holder.textVState.setText("未使用");
			holder.llBg.setBackgroundResource(R.drawable.bg_quan_1);
			holder.textVMoney.setTextColor(context.getResources().getColor(R.color.main_color));
			holder.textVType.setTextColor(context.getResources().getColor(R.color.color_32));
			holder.textVCase.setTextColor(context.getResources().getColor(R.color.color_32));
		}else if(data.getStatus() == Constants.COUPON_HAS_USE){
			holder.textVState.setText("已使用");
			holder.llBg.setBackgroundResource(R.drawable.bg_quan_0);
			holder.textVMoney.setTextColor(context.getResources().getColor(R.color.color_a6));
			holder.textVType.setTextColor(context.getResources().getColor(R.color.color_a6));
			holder.textVCase.setTextColor(context.getResources().getColor(R.color.color_a6));
		}else{
			holder.textVState.setText("已过期");
			holder.llBg.setBackgroundResource(R.drawable.bg_quan_0);
			holder.textVMoney.setTextColor(context.getResources().getColor(R.color.color_a6));
			holder.textVType.setTextColor(context.getResources().getColor(R.color.color_a6));
			holder.textVCase.setTextColor(context.getResources().getColor(R.color.color_a6));
		}
		// The price is passed as the format argument of the txt_price string resource.
		holder.textVMoney.setText(context.getResources().getString(R.string.txt_price, data.getPrice()));
		holder.textVType.setText(data.getName());
		// Joins the minimum spend and the discount; for example, minPrice 100 and price 10 give
		// "满100减10".
		holder.textVCase.setText("满"+data.getMinPrice()+"减"+data.getPrice());
		holder.textVTime.setText(data.getStartTime()+" - "+data.getEndTime());
	}

	/**
	 * Returning the position gives each row its own view type. A holder is then reused only for
	 * the same position, and onCreateViewHolder runs once for each distinct position.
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
		@InjectView(R.id.textV_time)
		TextView textVTime;
		@InjectView(R.id.ll_bg)
		LinearLayout llBg;
		
		ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
	
	public interface OnItemClickLitener{
        void onItemClick(CouponData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
