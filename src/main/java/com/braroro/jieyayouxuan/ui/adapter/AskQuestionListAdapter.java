/*
 * Feeds a RecyclerView with question entries (AskListItemData), each row showing the date, the
 * text and a horizontal strip of images. The adapter owns its list, which addAll grows and clear
 * empties, each followed by a full notifyDataSetChanged; getData hands out that same list. On
 * bind, the comma-separated image string is split into paths and given to a new
 * AskQuestionListImageAdapter, together with a width computed once in the constructor. A tap on a
 * row starts AskQuesProInfoActivity with the content, date and images copied into a
 * ProDocListItemData extra.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.AskQuesProInfoActivity;
import com.braroro.jieyayouxuan.ui.model.AskListItemData;
import com.braroro.jieyayouxuan.ui.model.ProDocListItemData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AskQuestionListAdapter<T> extends RecyclerView.Adapter<AskQuestionListAdapter.ViewHolder> {
    private Context context;
    private int windowWidth;

    /**
     * The context must be an Activity, or the cast throws ClassCastException. windowWidth is the
     * first value from decodeDisplayMetrics minus dip2px(50); if those are 1080 and 150,
     * windowWidth is 930, and each thumbnail side in the image adapter becomes 930 / 4 = 232 px.
     */
    public AskQuestionListAdapter(Context context) {
        this.context = context;
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0] - DenisyUtil.dip2px(50);
    }

    /**
     * A null collection is ignored. New items go after the existing ones, and every row is
     * redrawn, not just the added range.
     */
    public void addAll(List<AskListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so edits made through it show only after a notify call.
     */
    public List<AskListItemData> getData() {
        return list;
    }


    private List<AskListItemData> list = new ArrayList<AskListItemData>();

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public AskQuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false uses the parent's layout params without attaching the view,
        // which RecyclerView does itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_askquesmorelayout, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        // final so the click listener below can capture the item of this bind.
        final AskListItemData data = list.get(position);
        vh.imageVQuemoreDate.setText(Tools.long2String(data.getCreateDate()));
        vh.imageVAskCont.setText(data.getContent());
        // Each bind replaces the listener, so a recycled row opens the item it currently shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, AskQuesProInfoActivity.class);
                // The new-task flag is what startActivity requires when the context is not an
                // Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only content, date and images are copied; the activity reads them back under the
                // "data" key.
                ProDocListItemData proDocListItemData = new ProDocListItemData();
                proDocListItemData.setContent(data.getContent());
                proDocListItemData.setCreateDate(data.getCreateDate());
                proDocListItemData.setImgs(data.getImgs());
                it.putExtra("data", proDocListItemData);
                context.startActivity(it);
            }
        });
        // A fresh horizontal layout manager is set on every bind, so the images scroll sideways.
        LinearLayoutManager man = new LinearLayoutManager(context);
        man.setOrientation(LinearLayoutManager.HORIZONTAL);
        vh.recyclerVAskIcon.setLayoutManager(man);
        List<String> img_list = new ArrayList<String>();
        // "a.jpg" with no comma becomes a one-element list; "a.jpg,b.jpg" splits into two paths,
        // and split drops trailing empty parts, so "a.jpg," gives one.
        if (!data.getImgs().contains(",")) {
            img_list.add(data.getImgs());
        } else {
            String[] img = data.getImgs().split(",");
            // Arrays.asList returns a fixed-size list backed by the array, so addAll or clear on
            // the image adapter throws UnsupportedOperationException for this branch but not for
            // the ArrayList branch.
            img_list = Arrays.asList(img);
        }

        vh.recyclerVAskIcon.setAdapter(new AskQuestionListImageAdapter(context, img_list, windowWidth));
    }

    /**
     * Every position is its own view type, so RecyclerView never hands a holder from one position
     * to another; onCreateViewHolder ignores the type and inflates the same layout each time.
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
     * The fields are package-private because the injector assigns them directly during
     * ButterKnife.inject.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_askCont)
        TextView imageVAskCont;
        @InjectView(R.id.recyclerV_askIcon)
        RecyclerView recyclerVAskIcon;
        @InjectView(R.id.imageV_quemoreDate)
        TextView imageVQuemoreDate;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
