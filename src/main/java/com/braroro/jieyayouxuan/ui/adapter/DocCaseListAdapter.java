/*
 * Backs a RecyclerView of case rows inflated from item_doccaselist. Binding only attaches a click
 * handler to each row's liner that reports the row position. getItemCount is fixed at 8,
 * independent of the list that addAll fills and clear empties, so the bound rows never read that
 * list.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DocCaseListAdapter<T> extends RecyclerView.Adapter<DocCaseListAdapter.ViewHolder> {

    /**
     * Filled and emptied by addAll and clear and exposed by getData, but not read when rows are
     * bound.
     */
    private List<T> list = new ArrayList<T>();

    private Context context;

    public DocCaseListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null collection is ignored; otherwise the items are appended and all rows are redrawn.
     */
    public void addAll(Collection<? extends T> collection) {
        if (null != collection) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_doccaselist,
                parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        // The click goes through itemClick, which has no setter here, so it is read at click time
        // and skipped while unset.
        vh.liner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClick != null) itemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count stays 8 no matter how many items the list holds.
        return 8;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvCaser_Date)
        TextView tvCaserDate;
        @InjectView(R.id.tvCaser_Del)
        TextView tvCaserDel;
        @InjectView(R.id.tvCaser_Con)
        TextView tvCaserCon;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Package-visible with no setter in this class, so only code in the same package can set it.
     */
    OnItemClickLitener itemClick;

    public static interface OnItemClickLitener {
        void onItemClick(int position);
    }


}
