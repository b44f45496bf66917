/*
 * Shows GrainListItemData records as rows of a points history, each with a signed, coloured
 * amount, a title and a formatted date. Exchange records also show a number and remarks. Callers
 * append records through addAll and empty the list through clear, and both redraw every row.
 * onBindViewHolder uses the record's type string to choose the sign, the colour and whether the
 * detail sections appear.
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
import com.braroro.jieyayouxuan.ui.model.GrainListItemData;
import com.braroro.jieyayouxuan.ui.widget.Tools;

import java.util.ArrayList;
import java.util.List;

public class DocGrainListAdapter extends RecyclerView.Adapter<DocGrainListAdapter.ViewHolder> {

    private List<GrainListItemData> list = new ArrayList<GrainListItemData>();

    private Context context;

    public DocGrainListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null list is ignored; otherwise records are appended and all rows are redrawn.
     */
    public void addAll(List<GrainListItemData> collection) {
        if (null != collection) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<GrainListItemData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_grainlist,
                parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        // 绑定数据到控件
        GrainListItemData data = list.get(position);

        String title = data.getTitle();
        String value = data.getValue();
        // The creation time is a long and is turned into display text by Tools.long2StringF.
        long date = data.getCreateDate();

        // getType must be non-null because equals is called on it. Type "1" shows a plus sign in
        // main_color; any other type, including "2", shows a minus sign in color_99. For example,
        // type "1" with value "20" shows "+20", and type "2" with value "5" shows "-5".
        if (data.getType().equals("1")) {
            vh.integralInfoNum.setText("+" + value);
            // 增加颜色
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            // 减少颜色
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.color_99));
            vh.integralInfoNum.setText("-" + value);
        }
        vh.integralInfo.setText(title);
        vh.integralInfoDate.setText(Tools.long2StringF(date));
        // Only type "2" shows the number and remarks sections. The else branch hides them again so
        // a rebound holder does not keep the sections from an earlier record.
        if (data.getType().equals("2")) {
            // 兑换信息可显示
            vh.layoutNumber.setVisibility(View.VISIBLE);
            vh.layoutNote.setVisibility(View.VISIBLE);
            vh.integralInfoNumber.setText(data.getNumber());
            vh.integralInfoNote.setText(data.getRemarks());
        } else {
            vh.layoutNumber.setVisibility(View.GONE);
            vh.layoutNote.setVisibility(View.GONE);
        }
        vh.liner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position as the view type, so each row has its own type and its holder is
        // reused only for that same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts only the records added through addAll, so an empty or cleared list shows no rows.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.integral_infoNum)
        TextView integralInfoNum;
        @InjectView(R.id.integral_info)
        TextView integralInfo;
        @InjectView(R.id.integral_infoDate)
        TextView integralInfoDate;
        @InjectView(R.id.integral_infoNumber)
        TextView integralInfoNumber;
        @InjectView(R.id.layout_number)
        LinearLayout layoutNumber;
        @InjectView(R.id.integral_infoNote)
        TextView integralInfoNote;
        @InjectView(R.id.layout_note)
        LinearLayout layoutNote;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
