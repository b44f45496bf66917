/*
 * Shows picture cells from the list of strings held by MyBaseAdapter, each cell a square of the
 * width given to the constructor. An entry equal to "default" hides the image and shows an add tip
 * instead. In edit mode an "add" entry shows the fixed imageUri, and any other entry is loaded
 * from its own string with a small padding and a background; outside edit mode every entry is
 * loaded as it stands.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

public class PicAdaper extends MyBaseAdapter {
    private Context context;
    /**
     * Kept as a field and overwritten on each getView call, so it always refers to the holder of
     * the cell bound most recently.
     */
    ViewHolder viewHolder;
    private boolean isEdit;
    private int itemWidth;
    private LinearLayout.LayoutParams layoutParams;
    private MyImageLoader myImageLoader;
    /**
     * Loaded in edit mode for the "add" entry in place of a picture path.
     */
    private String imageUri = "drawable://2130838222";

    public PicAdaper(Context context, int itemWidth, boolean isEdit) {
        super(context);
        this.context = context;
        this.isEdit = isEdit;
        this.itemWidth = itemWidth;
        this.myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.photo_dynamic_image_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.image);
            viewHolder.ll_pic_add_tip = (LinearLayout) convertView.findViewById(R.id.ll_pic_add_tip);
            // Each cell is a square of itemWidth by itemWidth, using the width passed to the
            // constructor as is.
            layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            viewHolder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Entries are cast to String; a non-String entry throws here and is caught below, so
            // the cell keeps whatever the recycled view last showed.
            String imageLocal = (String) getData().get(position);
            // The marker strings are compared by value, so "default" and "add" must match exactly,
            // including case.
            if (imageLocal.equals("default")) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.ll_pic_add_tip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.ll_pic_add_tip.setVisibility(View.GONE);
            }
            if (isEdit) {//编辑
                // The add-picture drawable is set on the image first, before displayImage is
                // called with either the entry or imageUri.
                viewHolder.imageView.setImageResource(R.drawable.pic_add_pic);
                if (!imageLocal.equals("add")) {
                    myImageLoader.displayImage(imageLocal,
                            viewHolder.imageView);
                    // Real pictures get 2 pixels of padding so the background shows around them;
                    // the add cell sets padding back to 0 because a reused view may still carry
                    // the 2 from an earlier picture.
                    viewHolder.imageView.setPadding(2, 2, 2, 2);
                    viewHolder.imageView.setBackgroundResource(R.drawable.bg_e0_nocorners);
                } else {
                    myImageLoader.displayImage(imageUri,
                            viewHolder.imageView);
                    viewHolder.imageView.setPadding(0, 0, 0, 0);
                }
            } else {
                myImageLoader.displayImage(imageLocal,
                        viewHolder.imageView);
            }
        } catch (Exception e) {
            // Any Exception is printed and an OutOfMemoryError is dropped, so getView still
            // returns the row view in both cases.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        LinearLayout ll_pic_add_tip;
    }

}
