/*
 * Shows logistics messages in a RecyclerView, one card per ExpressListItmeData. Each card carries
 * a date, title, content, thumbnail and a clickable text that opens that order's logistics page.
 * Callers feed data through addAll and clear, and both redraw the whole list. onCreateViewHolder
 * inflates a card, and onBindViewHolder fills it from the entry at the position.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.OrderLogisticsActivity;
import com.braroro.jieyayouxuan.ui.model.ExpressListItmeData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessLogisticsAdapter<T> extends RecyclerView.Adapter<MessLogisticsAdapter.ViewHolder> {

    private Context context;
    MyImageLoader loader;
    /**
     * The adapter's only data. getData returns this same list, so outside changes skip the refresh
     * that addAll and clear trigger.
     */
    private List<ExpressListItmeData> list= new ArrayList<>();

    public MessLogisticsAdapter(Context context) {
        this.context=context;
        loader=new MyImageLoader(R.drawable.default_6);
    }

    /**
     * A null collection is ignored without a refresh. Otherwise the items are appended after the
     * existing ones, never replacing them.
     */
    public void addAll(List<ExpressListItmeData> collection) {
        if (collection != null)
        {
            list.addAll(collection);
            this.notifyDataSetChanged();
        }

    }

    public List<ExpressListItmeData> getData() {
        return list;
    }



    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies its layout parameters but leaves attaching to the
        // RecyclerView.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_messlogisticslayout, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {


        final ExpressListItmeData data=list.get(position);
        //时间
        vh.imageVLogisticsDate.setText(Tools.long2String(data.getCreateDate()));
        //物流状态
        vh.textVLogisticsState.setText(data.getTitle());
        //物流信息
        vh.imageVLogisticsCont.setText(data.getContent());
        String url=data.getThumbnailImg();
        // Reduces the thumbnail field to its first image URL before the URL is loaded into the
        // icon.
        url=Tools.getFristImageUrl(url);
        Log.d("LD","1111货流："+data.getThumbnailImg());
        loader.displayImage(url,vh.imageVLogisticsIcon);
        // A new listener is set on each bind. It captures the entry being bound, so a reused card
        // opens the order of its current entry.
        vh.imageVLogisticsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, OrderLogisticsActivity.class);
                // The entry's contentId is sent as the order id that the logistics page reads.
                it.putExtra("orderId",data.getContentId());
                // Lets startActivity succeed even when the stored Context is not an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_logisticsDate)
        TextView imageVLogisticsDate;
        @InjectView(R.id.imageV_logisticsIcon)
        ImageView imageVLogisticsIcon;
        @InjectView(R.id.textV_logisticsState)
        TextView textVLogisticsState;
        @InjectView(R.id.imageV_logisticsCont)
        TextView imageVLogisticsCont;
        @InjectView(R.id.imageV_logisticsClick)
        TextView imageVLogisticsClick;
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this,view);
        }

    }
}
