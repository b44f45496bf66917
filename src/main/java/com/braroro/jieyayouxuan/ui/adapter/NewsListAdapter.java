/*
 * Shows news rows in a RecyclerView. Each row binds a NewsData's image, title and formatted
 * creation date, and a tap hands the item's type and content id to AdOrganAdapter.go2Ad. The rows
 * live in one list: addAll appends to it and clear empties it, and each of them calls
 * notifyDataSetChanged so the whole list redraws.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.NewsData;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表: a tap opens the news target by its Constants.AD_TYPE_* type.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsData> list = new ArrayList<NewsData>();
    private Context context;
    private MyImageLoader myImageLoader;

    public NewsListAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    /**
     * Appends rather than replaces, unlike MyBaseAdapter.addAll, so a refresh must call clear
     * first or the old rows stay. A null list is ignored and causes no redraw.
     */
    public void addAll(List<NewsData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<NewsData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row is inflated from item_news with the parent
        // given for layout but not attached.
        return CusHomeAdapter.holder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NewsData data = list.get(position);
        View view = holder.itemView;
        myImageLoader.displayImage(data.getImg(), (ImageView) view.findViewById(R.id.iv_pic));
        ((TextView) view.findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtils.getDateNoss(data.getCreateDate()));
        // A new listener is set on each bind, so a recycled row opens the item now at its
        // position, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdOrganAdapter.go2Ad(context, data.getType(), data.getContentId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
