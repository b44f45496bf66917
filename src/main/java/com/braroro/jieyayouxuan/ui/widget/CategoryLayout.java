/*
 * Compound view that inflates a menu item layout into itself and shows one category as an image
 * and a name. Each constructor stores the context and runs initView, which sizes the image as a
 * fraction of the screen width. setData then loads the CategoryData image through MyImageLoader
 * and sets the name text.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CategoryData;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

public class CategoryLayout extends LinearLayout {

    private LinearLayout serviceLayout;
    private Context context;
    private int windowWidth;
    private ImageView pic;
    private TextView name;
    private MyImageLoader myImageLoader;

    public CategoryLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public CategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public CategoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view itself, so the findViewById calls below find the inflated children.
        serviceLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.menu_layout, this);
        // 获取图片加载实例
        myImageLoader = new MyImageLoader(R.drawable.pic_default);

        // The context is cast to Activity, so building this view from any other kind of Context
        // throws ClassCastException; element 0 of the returned array is used as the width.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0];
        // The image is a square whose side is 3/50 of the width, in int arithmetic with the
        // multiply done first: a width of 1080 gives 3240 / 50 = 64 pixels, with the fraction
        // dropped.
        LayoutParams layoutParams = new LayoutParams(windowWidth * 3 / 50, windowWidth * 3 / 50);
        pic = (ImageView) findViewById(R.id.iv_pic);
        pic.setLayoutParams(layoutParams);
        name = (TextView) findViewById(R.id.tv_name);
    }

    /**
     * Relies on initView having set pic and name; a null categoryData throws NullPointerException
     * on the first getter call.
     */
    public void setData(final CategoryData categoryData) {
        myImageLoader.displayImage(categoryData.getImg(), pic);
        name.setText(categoryData.getName());
    }
}
