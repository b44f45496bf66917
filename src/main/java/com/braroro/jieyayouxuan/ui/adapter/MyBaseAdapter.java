package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView adapter base holding the rows; subclasses draw them in getView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    private List<T> list = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
    }

    /** Replaces the rows: paging callers pass the whole list loaded so far. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            list.clear();
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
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
}
