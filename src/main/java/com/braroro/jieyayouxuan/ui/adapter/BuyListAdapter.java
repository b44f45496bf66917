/*
 * Lists purchase entries (UserData) as rows of the integral list layout, each showing a shopping
 * icon, the formatted integral amount, a fixed note text and the date. The adapter's list is
 * created empty, grown by addAll and emptied by clear, both redrawing every row; getData returns
 * the same list. Each bind sets the icon, colour, amount, note and date, so none of these carry
 * over from a recycled row.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyListAdapter extends RecyclerView.Adapter<BuyListAdapter.ViewHolder> {
    private Context context;

    public BuyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null collection is ignored; otherwise items are appended and every row is redrawn.
     */
    public void addAll(List<UserData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<UserData> getData() {
        return list;
    }


    /**
     * Created at declaration, so getItemCount and getData never see null.
     */
    private List<UserData> list = new ArrayList<UserData>();

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public BuyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_integrallist, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        UserData data = list.get(position);
        // Colour is set on each bind so the amount text always uses color_181818 whatever the
        // holder showed before.
        vh.integralInfoNum.setTextColor(context.getResources().getColor(R.color.color_181818));
        // The placeholder in txt_add_int_integral must match the type getIntegral returns, or
        // String.format throws.
        String str = String.format(context.getResources().getString(R.string.txt_add_int_integral), data.getIntegral());
        vh.integralInfoIcon.setImageResource(R.drawable.icon_shopping);
        vh.integralInfoNum.setText(str);
        vh.integralInfoNote.setText("购买商品");
        vh.integralInfoDate.setText(DateUtils.getDateNoYearss(data.getCreateDate()));
    }

    /**
     * Each position is its own view type, so holders are not reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Package-private fields so the injector can assign them during ButterKnife.inject.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.integral_infoIcon)
        ImageView integralInfoIcon;
        @InjectView(R.id.tvCaser_vliner)
        LinearLayout tvCaserVliner;
        @InjectView(R.id.integral_infoNum)
        TextView integralInfoNum;
        @InjectView(R.id.integral_infoNote)
        TextView integralInfoNote;
        @InjectView(R.id.integral_infoDate)
        TextView integralInfoDate;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
