/*
 * Shows a list of TypeData names, marking selected entries with a check image and drawing a bottom
 * divider only under the last row. The adapter keeps its own list from the constructor, and
 * getCount, getData and getView all read that list rather than the base adapter's storage, so
 * changes must be made to that list. Rows are recycled through a ButterKnife-bound ViewHolder kept
 * in each view's tag.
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

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.TypeData;

import java.util.List;

public class TypeOrderAdapter extends MyBaseAdapter {

    private Context context;
    ViewHolder viewHolder;
    /**
     * The same list object the caller passed in, so the caller's edits appear on the next redraw.
     */
    List<TypeData> list;

    @Override
    public int getCount() {
        return list.size();
    }

    public TypeOrderAdapter(Context context, List<TypeData> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public List getData() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvGoodName.setText(list.get(position).getName());
        if (list.get(position).isSelect()) {
            viewHolder.ivShowPic.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space, so names stay aligned whether or not they are
            // checked.
            viewHolder.ivShowPic.setVisibility(View.INVISIBLE);
        }
        // With five items, only position 4 shows the divider; the else branch hides a divider that
        // a recycled view kept from an earlier last row.
        if (position == list.size() - 1) {
            viewHolder.vLineFinal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLineFinal.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.pop_img)
        ImageView ivShowPic;
        @InjectView(R.id.pop_txt)
        TextView tvGoodName;
        @InjectView(R.id.v_line_final)
        View vLineFinal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
