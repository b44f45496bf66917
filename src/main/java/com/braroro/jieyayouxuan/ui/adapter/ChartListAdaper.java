/*
 * Fills one list row per TypeData from MyBaseAdapter's data: the name, a tick shown only for the
 * selected entry, and a closing line only under the last row.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.TypeData;

/**
 * List of TypeData names; the selected one shows its tick.
 */
public class ChartListAdaper extends MyBaseAdapter<TypeData> {

    private Context context;

    public ChartListAdaper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the XML root's layout params are not applied; recycled
            // rows are reused as they are.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_layout, null);
        }
        TypeData data = getData().get(position);
        ((TextView) convertView.findViewById(R.id.pop_txt)).setText(data.getName());
        // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether
        // selected or not.
        convertView.findViewById(R.id.pop_img).setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // Every row sets this on each bind, so a recycled row that was last before keeps no stale
        // closing line.
        convertView.findViewById(R.id.v_line_final).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
