/*
 * Shows ArticleInfoData entries as RecyclerView rows, each with title, content, category, review
 * status, creation time, and edit and delete views. addAll and clear change the backing list and
 * call notifyDataSetChanged, and getData returns that same list. onBindViewHolder fills a row. If
 * a listener has been set, it also sends taps on delete, edit and the whole row to the three
 * callbacks of OnItemClickLitener.
 */
package com.braroro.jieyayouxuan.ui.adapter;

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
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDemandListAdapter extends RecyclerView.Adapter<MyDemandListAdapter.ViewHolder> {
	private List<Object> list = new ArrayList<Object>();
	private Context context;

	OnItemClickLitener itemClickLitener;

	public MyDemandListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Takes a List rather than any Collection. A null list is ignored, and new items are appended.
	 */
	public void addAll(List<? extends Object> collection) {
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
				R.layout.item_my_demand_layout, parent, false);
		return new ViewHolder(convertView);
	}

	//0：审核中 1：审核成功  2：审核失败
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final ArticleInfoData data = (ArticleInfoData) getData().get(position);
		holder.demandTitle.setText(data.getTitle());
		holder.demandContent.setText(data.getContent());

		holder.demandTytpe.setText(data.getCategoryName());
		// The label is picked by comparing checkStatus with the three DEMAND_CHECK constants.
		if(data.getCheckStatus()==Constants.DEMAND_CHECK_ING){
			holder.demandStatus.setText("审核中");
		}else if(data.getCheckStatus()==Constants.DEMAND_CHECK_SUCCESS){
			holder.demandStatus.setText("审核成功");
		}else if(data.getCheckStatus()==Constants.DEMAND_CHECK_FAIL){
			holder.demandStatus.setText("审核失败");
		}
		// createDate must be in yyyy-MM-dd HH:mm:ss form. It is parsed into a Date, which
		// getTimeFormatText then turns into display text.
		holder.demandDate.setText(DateUtils.getTimeFormatText(DateUtils.String2Date(data.getCreateDate(),"yyyy-MM-dd HH:mm:ss")));
		
		// The listener is read at bind time, so rows bound before setOnItemClickLitener get no
		// handlers until they are bound again. The delete and edit views have their own click
		// handlers, so taps on them reach onDelClick or onEditClick rather than onItemClick.
		if (mOnItemClickLitener != null) {
			holder.demandDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onDelClick(data, position);
				}
			});
			holder.demandEdit
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickLitener.onEditClick(data, position);
						}
					});
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(data, position);
				}
			});
		}
	}

	/**
	 * Returning the position gives each row its own view type, so a holder is reused only for the
	 * same position.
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

		@InjectView(R.id.demand_title)  TextView demandTitle;
		@InjectView(R.id.demand_status)  TextView demandStatus;
		@InjectView(R.id.demand_content)
		TextView demandContent;
		@InjectView(R.id.layout_number)
		LinearLayout layoutNumber;
		@InjectView(R.id.demand_tytpe)
		TextView demandTytpe;
		@InjectView(R.id.demand_date)
		TextView demandDate;
		@InjectView(R.id.demand_edit)
		TextView demandEdit;
		@InjectView(R.id.demand_del)
		TextView demandDel;
		@InjectView(R.id.demand_line)
		TextView demandLine;
		@InjectView(R.id.demand_liner)
		LinearLayout demandLiner;
		
		ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
	
	public interface OnItemClickLitener {
		void onDelClick(ArticleInfoData data, int position);

		void onEditClick(ArticleInfoData data, int position);
		
		void onItemClick(ArticleInfoData data, int position);

	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
