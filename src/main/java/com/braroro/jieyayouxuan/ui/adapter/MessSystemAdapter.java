/*
 * Lists system messages in a RecyclerView: each item is cast to TradingListItemData and shown with
 * its title, content and a MM-dd HH:mm time under the icon held in icon. Rows use
 * CusHomeAdapter.holder, so the view lookups happen on every bind.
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
import com.braroro.jieyayouxuan.ui.model.TradingListItemData;
import com.braroro.jieyayouxuan.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 系统消息 (items are TradingListItemData).
 */
public class MessSystemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> list = new ArrayList<T>();
    private Context context;
    /**
     * Read when each row view is created, so a subclass must set it in its constructor, before any
     * rows exist.
     */
    protected int icon = R.drawable.sysmess;

    public MessSystemAdapter(Context context) {
        this.context = context;
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_messquesmorelayout, parent, false);
        ((ImageView) view.findViewById(R.id.imageV_quemoreIcon)).setImageResource(icon);
        // Rows from this adapter never show an unread marker.
        view.findViewById(R.id.tv_unread).setVisibility(View.GONE);
        return CusHomeAdapter.holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Whatever T is, items must be TradingListItemData or this cast fails.
        TradingListItemData data = (TradingListItemData) list.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.imageV_quemorSys)).setText(data.getTitle());
        ((TextView) view.findViewById(R.id.imageV_askCont)).setText(data.getContent());
        ((TextView) view.findViewById(R.id.imageV_quemoreDate)).setText(DateUtils.getTimeFormatText(data.getCreateDate(), "MM-dd HH:mm"));
        // The divider is hidden under the last row only.
        view.findViewById(R.id.v_line).setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
