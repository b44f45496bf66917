/*
 * Shows ArticleInfoData items as RecyclerView rows with title, content, relative date, avatar,
 * user name, category, address and an optional grid of pictures. Callers fill the list through
 * addAll and empty it through clear, and both redraw the whole list. onCreateViewHolder inflates a
 * row whose views the holder injects at construction, and onBindViewHolder copies one item into
 * it. itemWidth is computed once from the window width and sizes every picture cell. A listener
 * set through setOnItemClickLitener is attached at bind time, so rows bound before it was set get
 * it only when they are bound again.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;
import com.braroro.jieyayouxuan.ui.widget.GridViewInScrollView;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.DensityUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DemandAdapter extends RecyclerView.Adapter<DemandAdapter.ViewHolder> {

	private Context context;
	/**
	 * Holds plain Objects, but onBindViewHolder casts each entry to ArticleInfoData, so every
	 * entry must be an ArticleInfoData or binding throws ClassCastException.
	 */
	private List<Object> list = new ArrayList<Object>();
	private OnItemClickLitener mOnItemClickLitener;
	private MyImageLoader myImageLoader;
	private int itemWidth ;

	public DemandAdapter(Context context,int windowWidth) {
		super();
		this.context = context;
		// Subtracts DensityUtil.dip2px(context, 40) from the window width and splits the rest into
		// three. For example, if that call gives 120, a window width of 1080 yields (1080 - 120) /
		// 3 = 320 for each picture cell.
		itemWidth = (windowWidth - DensityUtil.dip2px(context, 40))/3;
		myImageLoader = new MyImageLoader(R.drawable.pic_default);
	}

	/**
	 * A null collection is ignored. Otherwise the items are appended after existing ones and every
	 * row is redrawn.
	 */
	public void addAll(List<? extends Object> collection) {
		if (null != collection) {
			list.addAll(collection);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live backing list; changes made through it show only after a notify call.
	 */
	public List<Object> getData() {
		return list;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_demand_layout,
				parent, false);
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(ViewHolder vh, final int position) {

		final ArticleInfoData data = (ArticleInfoData) getData().get(position);
		// 绑定数据到控件
		vh.demandTitle.setText(data.getTitle());
		vh.demandContent.setText(data.getContent());
		// Parses createDate with the pattern "yyyy-MM-dd HH:mm:ss" and passes the resulting date
		// to getTimeFormatText for display.
		vh.demandDate.setText(DateUtils.getTimeFormatText(DateUtils.String2Date(data.getCreateDate(),"yyyy-MM-dd HH:mm:ss")));
		// A null or empty image string hides the whole picture block.
		if(TextUtils.isEmpty(data.getImgs())){
			vh.llImgs.setVisibility(View.GONE);
		}else{
			vh.llImgs.setVisibility(View.VISIBLE);
			// Each bind with images makes a new picture adapter, so the holder never shows images
			// left from an earlier item.
			vh.picAdaper = new PicAdaper(context, itemWidth,false);
			vh.gvisvPics.setAdapter(vh.picAdaper);
			// The image string is split on commas, so "a.jpg,b.jpg" gives two grid cells.
			List<String> imgs = Arrays.asList(data.getImgs().split(","));
			vh.picAdaper.getData().clear();
			vh.picAdaper.addAll(imgs);
		}
		myImageLoader.displayImage(data.getHeaderImg(), vh.demandIcon);
		vh.demandNickName.setText(data.getUserName());
		vh.demandTytpe.setText(data.getCategoryName());
		vh.demandAddress.setText(data.getAddress());
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			// The tap passes the bound item and its row position.
			vh.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(data, position);
				}
			});
			if(vh.gvisvPics.getVisibility()==View.VISIBLE){
				vh.gvisvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// This position is the inner parameter, the index of the tapped picture in
						// the grid, which shadows the row position. Tapping the third picture
						// reports 2.
						mOnItemClickLitener.onItemClick(data, position);
					}
				});
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Each position reports its own view type, so a holder is reused only for the same
		// position. onCreateViewHolder ignores the type and always inflates the same layout.
		return position;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		
		@InjectView(R.id.demand_title)
		TextView demandTitle;
		@InjectView(R.id.demand_content)
		TextView demandContent;
		@InjectView(R.id.demand_date)
		TextView demandDate;
		@InjectView(R.id.demand_icon)
		CircleImageView demandIcon;
		@InjectView(R.id.demand_nickName)
		TextView demandNickName;
		@InjectView(R.id.demand_tytpe)
		TextView demandTytpe;
		@InjectView(R.id.demand_address)
		TextView demandAddress;
		@InjectView(R.id.demand_line)
		TextView demandLine;
		@InjectView(R.id.demand_liner)
		LinearLayout demandLiner;
		@InjectView(R.id.gvisv_pics)
		GridViewInScrollView gvisvPics;
		@InjectView(R.id.ll_imgs)
		LinearLayout llImgs;
		/**
		 * Replaced on every bind of an item that has images; it is left unchanged when the picture
		 * block is hidden.
		 */
		PicAdaper picAdaper;
		ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}

	OnItemClickLitener itemClickLitener;

	public static interface OnItemClickLitener {
		void onItemClick(ArticleInfoData data, int position);
	}

	/**
	 * Stores the listener that onBindViewHolder checks. Passing null stops new binds from
	 * attaching click handlers.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
