/*
 * Adapter for a city list that shows a letter header above the first city of each initial. It
 * assumes the list is already sorted by pinyin, for example with PinyinComparator, so that each
 * initial forms one contiguous run. getPositionForSection finds where a run starts; getView uses
 * it to decide whether a row shows its header, and a letter index can use it to scroll.
 */
package com.braroro.jieyayouxuan.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.PlaceItemData;

import java.util.List;

/**
 * 按拼音首字母分组的城市列表，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter {

    private Context context;
    private List<PlaceItemData> list;

    public SortAdapter(Context context, List<PlaceItemData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Upper-cased, so "beijing" and "Beijing" both fall under 'B'.
     */
    private char getSection(int position) {
        return Character.toUpperCase(list.get(position).getName_pinyin().charAt(0));
    }

    /** 首字母为 section 的第一个位置，没有则 -1 */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (getSection(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. Header visibility is set in both branches below, so a recycled
        // row never keeps a stale letter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
        }
        TextView tvCatagory = (TextView) convertView.findViewById(R.id.tv_catagory);
        char section = getSection(position);
        // Only the first row of a run shows its letter. In the example above, row 1 (baoding)
        // shows "B" and row 2 (beijing) hides it.
        if (position == getPositionForSection(section)) {
            tvCatagory.setVisibility(View.VISIBLE);
            tvCatagory.setText(String.valueOf(section));
        } else {
            tvCatagory.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(list.get(position).getName());
        return convertView;
    }
}
