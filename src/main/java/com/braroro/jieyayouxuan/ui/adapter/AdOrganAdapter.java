/*
 * Pages a ViewPager through images: each item becomes a centre-cropped ImageView filled by
 * MyImageLoader, and banner items also open their target on tap through go2Ad. Data arrives via
 * addAll or by editing getData's list directly. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop and rebuild its pages. go2Ad is
 * static and shared with the home grid and news rows, which pass their own type and content id.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.DemandInfoActivity;
import com.braroro.jieyayouxuan.ui.activity.GoodDetailActivity;
import com.braroro.jieyayouxuan.ui.activity.GoodsListActivity;
import com.braroro.jieyayouxuan.ui.activity.IntegralInfoActivity;
import com.braroro.jieyayouxuan.ui.activity.MainActivity;
import com.braroro.jieyayouxuan.ui.activity.WebActivity;
import com.braroro.jieyayouxuan.ui.model.AdData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: items are image urls (String) or banners (AdData, a tap opens its target).
 */
public class AdOrganAdapter<T> extends PagerAdapter {

    private Context context;
    /**
     * Backing list; getData hands out this same list, so callers such as CusHomeAdapter.VHBanner
     * clear it in place before addAll.
     */
    private List<T> list = new ArrayList<T>();
    private MyImageLoader myImageLoader;

    public AdOrganAdapter(Context context) {
        this.context = context;
        // pic_default is handed to the loader, and every page of this adapter shares this one
        // loader.
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public void addAll(List<T> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        T item = list.get(position);
        // Items that are not AdData are cast to String and shown as a url, so any other item type
        // fails the cast.
        if (item instanceof AdData) {
            final AdData adData = (AdData) item;
            myImageLoader.displayImage(adData.getImg(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type and content id are read at tap time from the AdData captured for this
                    // page.
                    go2Ad(context, adData.getType(), adData.getContentId());
                }
            });
        } else {
            myImageLoader.displayImage((String) item, imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forcing POSITION_NONE makes ViewPager recreate every page after a data change, so pages
        // never keep showing images of replaced items.
        return POSITION_NONE;
    }

    /**
     * Opens the target of a banner, menu or news item by its Constants.AD_TYPE_* type.
     */
    public static void go2Ad(Context context, int type, String contentId) {
        Intent intent;
        switch (type) {
            // Web type: contentId becomes the url, which WebActivity then rewrites to the
            // configured server; no title extra is set here.
            case Constants.AD_TYPE_WEB:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", contentId);
                break;
            case Constants.AD_TYPE_PRODUCT:
                intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("productId", contentId);
                break;
            case Constants.AD_TYPE_PRODUCTLIST:
                intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("categoryId", contentId);
                break;
            case Constants.AD_TYPE_INTEGALLIST:
            case Constants.AD_TYPE_ARTICLELIST:
                // List types switch MainActivity's fragment (1 for the points list, 2 for the
                // article list) instead of starting an activity; from any other context nothing
                // happens.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).go2Fragment(type == Constants.AD_TYPE_INTEGALLIST ? 1 : 2);
                }
                return;
            case Constants.AD_TYPE_INTEGAL:
            case Constants.AD_TYPE_ARTICLE:
                // Detail types need a logged-in user with an id; otherwise the login screen opens
                // and no detail page starts.
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(context);
                    return;
                }
                if (type == Constants.AD_TYPE_INTEGAL) {
                    intent = new Intent(context, IntegralInfoActivity.class);
                    intent.putExtra("productId", contentId);
                } else {
                    intent = new Intent(context, DemandInfoActivity.class);
                    intent.putExtra("id", contentId);
                }
                break;
            default:
                // Unknown types do nothing and leave intent unassigned, so the shared
                // startActivity below is reached only from cases that built an intent.
                return;
        }
        context.startActivity(intent);
    }
}
