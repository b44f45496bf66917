/*
 * Shows MessageData summaries as RecyclerView rows. addAll and clear change the backing list and
 * then call notifyDataSetChanged. getData returns that same list, so edits made through it are not
 * announced to the view. onCreateViewHolder inflates the row layout, the holder binds its views,
 * and onBindViewHolder casts the item at the position and fills the icon, title, content, date,
 * unread badge and divider. Row taps go to the listener given to setOnItemClickLitener, if one is
 * set.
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

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.MessageData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {
	private List<Object> list = new ArrayList<Object>();
	private Context context;
	private MyImageLoader myImageLoader;
	private int windowWidth;

	public MsgListAdapter(Context context) {
		this.context = context;
		myImageLoader = new MyImageLoader(R.drawable.pic_default);
	}
	
	public MsgListAdapter(Context context, int windowWidth) {
		this.context = context;
		this.windowWidth = windowWidth;
		myImageLoader = new MyImageLoader(R.drawable.pic_default);
	}
	
	/**
	 * A null collection is ignored; otherwise the items are appended after the existing ones.
	 */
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
				R.layout.item_messquesmorelayout, parent, false);
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(ViewHolder itemHolder, final int position) {
		final MessageData data = (MessageData) getData().get(position);
		
		// getTitle must not be null here, and the icon is set only when the title exactly matches
		// one of the two title strings.
		if(data.getTitle().equals("系统消息")){
			itemHolder.imageVQuemoreIcon.setImageResource(R.drawable.sysmess);
		}else if(data.getTitle().equals("交易消息")){
			itemHolder.imageVQuemoreIcon.setImageResource(R.drawable.parimess);
		}
		
		itemHolder.imageV_quemorSys.setText(data.getTitle());
	
		itemHolder.imageVAskCont.setText(data.getContent());
		
		// A null or empty create date hides the date view; otherwise DateUtils reformats it as
		// month-day hour:minute.
		if(data.getCreateDate()!=null && !data.getCreateDate().equals("")){
			itemHolder.imageVQuemoreDate.setVisibility(View.VISIBLE);
			itemHolder.imageVQuemoreDate.setText(DateUtils.getTimeFormatText(data.getCreateDate(), "MM-dd HH:mm"));
		}else{
			itemHolder.imageVQuemoreDate.setVisibility(View.GONE);
		}
		
		// The ""+ turns the count into a String, because an int passed to setText is read as a
		// string resource id. A count of 3 shows "3", and a count of 0 or below hides the badge.
		if(data.getUnReadMsgTotal()>0){
			itemHolder.tvUnread.setVisibility(View.VISIBLE);
			itemHolder.tvUnread.setText(""+data.getUnReadMsgTotal());
		}else{
			itemHolder.tvUnread.setVisibility(View.GONE);
		}
		
		// With four items, position 3 hides the divider and positions 0 to 2 show it.
		if(position  == list.size()-1){
			itemHolder.vLine.setVisibility(View.GONE);
		}else{
			itemHolder.vLine.setVisibility(View.VISIBLE);
		}
		
		// The listener is read at bind time, so rows bound before setOnItemClickLitener is called
		// get no tap handler until they are bound again.
		if (mOnItemClickLitener != null) {
			itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(data, position);
				}
			});		
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@InjectView(R.id.imageV_quemoreIcon)
		CircleImageView imageVQuemoreIcon;
		@InjectView(R.id.imageV_quemoreDate)
		TextView imageVQuemoreDate;
		@InjectView(R.id.imageV_askCont)
		TextView imageVAskCont;
		@InjectView(R.id.imageV_quemorSys)
		TextView imageV_quemorSys;
		@InjectView(R.id.tv_unread)
		TextView tvUnread;
		@InjectView(R.id.liner)
		LinearLayout liner;
		@InjectView(R.id.v_line)
		View vLine;
		
		ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}
	
	public interface OnItemClickLitener{
        void onItemClick(MessageData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
