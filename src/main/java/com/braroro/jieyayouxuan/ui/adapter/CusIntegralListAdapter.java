/*
 * Shows points records in a RecyclerView: each IntegralListItemData row gets a signed amount
 * coloured by its type, a title and a date, and a tap reports the item and its bound position to
 * the OnItemClickLitener. Data is appended with addAll or dropped with clear, and each of these
 * redraws all rows.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.IntegralListItemData;
import com.braroro.jieyayouxuan.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录: income in the main colour with "+", outcome in grey with "-".
 */
public class CusIntegralListAdapter extends RecyclerView.Adapter<CusIntegralListAdapter.ViewHolder> {

    private List<IntegralListItemData> list = new ArrayList<IntegralListItemData>();
    private Context context;

    public CusIntegralListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<IntegralListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<IntegralListItemData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grainlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        final IntegralListItemData data = list.get(position);
        // Only INTEGRAL_INCOME gets the plus sign and main colour, and every other type falls to
        // the minus branch; the amount itself is printed as stored, so 20 becomes +20 or -20.
        if (data.getType() == Constants.INTEGRAL_INCOME) {
            vh.integralInfoNum.setText("+" + data.getIntegral());
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            vh.integralInfoNum.setText("-" + data.getIntegral());
            vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.color_99));
        }
        vh.integralInfo.setText(data.getTitle());
        // DateUtils.getDateNoss turns createDate into the displayed date text.
        vh.integralInfoDate.setText(DateUtils.getDateNoss(data.getCreateDate()));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so one set later still works; position is
                // the value captured when the row was bound.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView integralInfoNum;
        TextView integralInfo;
        TextView integralInfoDate;

        ViewHolder(View view) {
            super(view);
            integralInfoNum = (TextView) view.findViewById(R.id.integral_infoNum);
            integralInfo = (TextView) view.findViewById(R.id.integral_info);
            integralInfoDate = (TextView) view.findViewById(R.id.integral_infoDate);
            // The item_grainlist layout has number and note blocks that points records never fill,
            // so they are hidden once per holder.
            view.findViewById(R.id.layout_number).setVisibility(View.GONE);
            view.findViewById(R.id.layout_note).setVisibility(View.GONE);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(IntegralListItemData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
