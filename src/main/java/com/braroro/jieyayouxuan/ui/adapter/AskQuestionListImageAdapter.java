/*
 * Shows a row of thumbnails from a list of image path strings, each loaded with Glide into a
 * square ImageView. The list is the caller's own object, held by reference, and addAll, clear and
 * getData all act on it directly. windowWidth stays 0 unless the three-argument constructor is
 * used, and each square's side is windowWidth / 4.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.DenisyUtil;

import java.util.List;

public class AskQuestionListImageAdapter<T> extends RecyclerView.Adapter<AskQuestionListImageAdapter.ViewHolder> {
    private Context context;
    private int windowWidth;

    /**
     * windowWidth keeps its default 0 here, so the layout params built in onBindViewHolder are 0
     * by 0.
     */
    public AskQuestionListImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public AskQuestionListImageAdapter(Context context, List<String> list, int windowWidth) {
        this.context = context;
        this.list = list;
        this.windowWidth = windowWidth;
    }

    /**
     * Changes the caller's list in place; a fixed-size list such as one from Arrays.asList throws
     * UnsupportedOperationException here.
     */
    public void addAll(List<String> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<String> getData() {
        return list;
    }


    private List<String> list;

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public AskQuestionListImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_askquesmoreimagelayout, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String pat = list.get(position);

        // Integer division drops the remainder: windowWidth 930 gives 232 by 232 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(windowWidth / 4, windowWidth / 4);
        // The first image gets 3 dp on its right, the last 3 dp on both sides, others 3 dp on
        // their left. With three images the gap between the first two is 6 dp and between the last
        // two 3 dp; with one image only the first branch runs.
        if (position == 0) {
            layoutParams.setMargins(0, 0, DenisyUtil.dip2px(3), 0);
        } else if (position == list.size() - 1) {
            layoutParams.setMargins(DenisyUtil.dip2px(3), 0, DenisyUtil.dip2px(3), 0);
        } else {
            layoutParams.setMargins(DenisyUtil.dip2px(3), 0, 0, 0);
        }
        holder.imageVQuemoreIcon.setLayoutParams(layoutParams);
        // Glide.with(context) ties the load to that context's lifecycle, and into cancels any
        // earlier request on the same view, so a reused view does not show an old image.
        Glide.with(context).load(pat).into(holder.imageVQuemoreIcon);
    }

    /**
     * Position doubles as view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Filled by ButterKnife.inject from the item layout; the field is package-private so the
     * injector can assign it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_quemoreIcon)
        ImageView imageVQuemoreIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
