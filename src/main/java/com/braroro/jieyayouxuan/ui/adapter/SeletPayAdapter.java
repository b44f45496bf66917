/*
 * Renders a list of PayData payment options. Each row shows the option's name, shows a balance
 * amount only for the entry named 余额, and shows a selected marker when the item is flagged. A row
 * is inflated only when no view is handed back for reuse; its ViewHolder is bound by ButterKnife
 * and kept in the view's tag, and later calls reuse that tag. Items come from the MyBaseAdapter
 * storage through getData().
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.PayData;

public class SeletPayAdapter extends MyBaseAdapter<PayData> {

    private Context context;
    /**
     * Holds the holder of the row bound most recently; it is reassigned on every getView call, so
     * it carries no per-row state.
     */
    ViewHolder viewHolder;

    @Override
    public int getCount() {
        return super.getCount();
    }

    public SeletPayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_pay, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            PayData data = getData().get(position);
            viewHolder.tvName.setText(data.getName());
            // The amount is read from MyApplication.userData at bind time, so it reflects the
            // balance as of the row's last redraw.
            if (data.getName().equals("余额")) {
                viewHolder.tvMoney.setVisibility(View.VISIBLE);
                viewHolder.tvMoney.setText("¥" + MyApplication.userData.getMoney());
            } else {
                viewHolder.tvMoney.setVisibility(View.GONE);
            }
            // Both branches set the visibility so a recycled row never keeps the marker of the
            // item it showed before.
            if (data.isSelected()) {
                viewHolder.tvSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSelected.setVisibility(View.GONE);
            }

        } catch (OutOfMemoryError oom) {

        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_selected)
        TextView tvSelected;
        @InjectView(R.id.rl_layout)
        RelativeLayout rlLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
