/*
 * Compound view that shows one ordered product as a row with thumbnail, name, spec, price and
 * quantity. Each constructor stores the context and calls initView, which inflates the row layout
 * into this view and binds the annotated fields through ButterKnife, via
 * OrderBaseLayout$$ViewInjector. setData then copies the values of a ProductData into those views.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

public class OrderBaseLayout extends LinearLayout {

    LinearLayout serviceLayout;
    /**
     * These fields are package-private because the generated injector in the same package assigns
     * them directly.
     */
    @InjectView(R.id.iv_show_pic)
    ImageView ivShowPic;
    @InjectView(R.id.tv_good_name)
    TextView tvGoodName;
    @InjectView(R.id.tv_size)
    TextView tvSize;
    @InjectView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    private Context context;
    private MyImageLoader myImageLoader;

    public OrderBaseLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public OrderBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public OrderBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        serviceLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.base_order_item, this);
        // This must run after inflation: the injector looks up each id in serviceLayout, which is
        // this view itself, and fails if any id is missing.
        ButterKnife.inject(this, serviceLayout);
        // 获取图片加载实例
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public void setData(ProductData productData) {
        // 显示图片
        myImageLoader.displayImage(productData.getThumbnailImg(), ivShowPic);
        tvGoodName.setText(productData.getName());
        tvSize.setText(productData.getSpec());
        // The price goes through the txt_price string resource with the price string as its format
        // argument, so the text around the price comes from that resource.
        tvGoodPrice.setText(context.getResources().getString(R.string.txt_price,productData.getPrice()));
        // The int is appended by string concatenation, so a num of 3 shows as x3.
        tvNum.setText("x"+productData.getNum());
    }

}
