/*
 * Shows TypeData names and colours each one by whether its item is selected. The select flag,
 * fixed at construction, picks the style: a blue text colour only, or a filled blue background
 * with white text. Rows are recycled through a ButterKnife-bound ViewHolder kept in each view's
 * tag, and getCount and getView read the caller's list directly.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.TypeData;

import java.util.List;

public class TypeOrderAllAdapter extends MyBaseAdapter {

    private Context context;
    ViewHolder viewHolder;
    List<TypeData> list;
    /**
     * True picks the text-colour highlight; false picks the background highlight.
     */
    boolean select;

    @Override
    public int getCount() {
        return list.size();
    }

    public TypeOrderAllAdapter(Context context, List<TypeData> list, boolean select) {
        super(context);
        this.context = context;
        this.list = list;
        this.select = select;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_typeall_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvGoodName.setText(list.get(position).getName());
        // Every branch sets each property it touches, so a recycled row never keeps a colour from
        // another item.
        if (select) {
            if (list.get(position).isSelect()) {

                viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.login_blue));
            } else {

                viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_64));
            }
        } else {
            if (list.get(position).isSelect()) {

                viewHolder.tvGoodName.setBackgroundColor(context.getResources().getColor(R.color.login_blue));
                viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // The background is reset to white because a recycled view may still carry the
                // blue fill.
                viewHolder.tvGoodName.setBackgroundColor(context.getResources().getColor(R.color.white));
                viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_64));
            }
        }
        if (position == list.size() - 1 || position == list.size() - 2) {
            viewHolder.vLineFinal.setVisibility(View.GONE);
        } else {
            viewHolder.vLineFinal.setVisibility(View.GONE);
        }
        // Positions 0, 2 and 4 show the right-hand divider and 1, 3 and 5 hide it, which separates
        // pairs of cells when items are laid out two per row.
        if (position % 2 == 0) {
            viewHolder.vRightLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vRightLine.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.pop_txt)
        TextView tvGoodName;
        @InjectView(R.id.v_line_final)
        View vLineFinal;
        @InjectView(R.id.v_righ_line)
        View vRightLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
