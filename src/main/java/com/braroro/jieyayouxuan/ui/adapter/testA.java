/*
 * An ArrayAdapter of strings whose constructors each forward to the matching ArrayAdapter
 * constructor, with no added behaviour.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class testA extends ArrayAdapter<String> {
    /**
     * resource is the layout inflated for each row; the variants that take textViewResourceId name
     * the TextView inside it that receives each string.
     */
    public testA(Context context, int resource) {
        super(context, resource);
    }

    public testA(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public testA(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public testA(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public testA(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public testA(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * Returns the parent's count unchanged, which is the number of strings the ArrayAdapter holds.
     */
    @Override
    public int getCount() {

        return super.getCount();
    }

}
