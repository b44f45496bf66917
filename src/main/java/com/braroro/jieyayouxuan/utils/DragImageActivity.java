/*
 * Full-screen image viewer. It reads the imgList string list from the launching intent and pages
 * through it with a ViewPager whose adapter creates one ImageView per page as the pager asks for
 * it. Every page loads through one shared MyImageLoader with pic_default as its placeholder. Pages
 * are taken out of the container when the pager destroys them.
 */
package com.braroro.jieyayouxuan.utils;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.BaseActivity;

import java.util.List;

/**
 * 全屏看图：extra "imgList"（图片地址列表），左右滑动切换
 */
public class DragImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_image);
        // The extra must be present, because getCount and instantiateItem use the list without a
        // null check.
        final List<String> imgList = getIntent().getStringArrayListExtra("imgList");
        final MyImageLoader myImageLoader = new MyImageLoader(R.drawable.pic_default);
        ((ViewPager) findViewById(R.id.vPager)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own ImageView, which instantiateItem returns as the
                // page object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(DragImageActivity.this);
                myImageLoader.displayImage(imgList.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
