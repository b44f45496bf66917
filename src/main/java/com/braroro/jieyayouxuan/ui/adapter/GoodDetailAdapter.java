/*
 * Turns a mixed list of items into rows of a product detail screen, choosing a layout by each
 * item's runtime class. getItemViewType maps a String to an HTML description row, a ProductData to
 * a spec row, a CommentData to a review row, and null or any other class to a white footer.
 * getView inflates a new layout on every call, binds it through one of four holder classes and
 * fills it. Most description and spec values come from the shared GoodDetailData, not from the
 * list item. Review thumbnails are sized from a width the constructor works out once.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CommentData;
import com.braroro.jieyayouxuan.ui.model.GoodDetailData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

/**
 * 商品详情页面adapter
 */
public class GoodDetailAdapter extends MyBaseAdapter {
    private OnItemClickLitener mOnItemClickLitener;
    public interface OnItemClickLitener {
        void onItemClick(CommentData commentData);
    }

    /**
     * Product record that supplies the HTML description and all spec values. getView reads it when
     * filling a row, so a record set with setmGoodData shows up in rows filled after the change.
     */
    private GoodDetailData mGoodData;

    /**
     * 是否显示脚布局
     */
    private boolean showBottom = false;

    private Context context;
    /**
     * View type codes returned by getItemViewType. An item of an unrecognised class gets 0, which
     * getView draws as the footer.
     */
    private static final int TYPE_INFO_ITEM = 1;
    private static final int TYPE_DETAIL_ITEM = 2;
    private static final int TYPE_EVALUATE_ITEM = 3;
    private static final int TYPE_BOTTOM = 4;

    private MyImageLoader myImageLoader;

    /**
     * Display width minus 60dp, in pixels. Each review thumbnail is one fifth of this on a side.
     */
    int windowWidth;

    /**
     * Holder of the row most recently built for each type. getView assigns it before filling, so
     * within one call it refers to the view just inflated.
     */
    VHInfo vHInfo;
    VHDetail vHDetail;
    VHEvaluate vHEvaluate;
    ViewBottom viewBottom;

    @Override
    public int getCount() {
        return super.getCount();
    }

    public GoodDetailAdapter(Context context, GoodDetailData goodData) {
        super(context);
        this.context = context;
        this.mGoodData = goodData;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);

        // The context must be an Activity or this cast throws ClassCastException. Example: if
        // decodeDisplayMetrics returns 1080 first and dip2px(60) returns 180, windowWidth is 900,
        // so thumbnails are 900/5 = 180 pixels square.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0] - DenisyUtil.dip2px(60.0F);
    }

    /**
     * Classifies the item at position by class. A null or empty data list yields the footer type
     * for any position without reading the list; a null element also yields the footer.
     */
    public int getItemViewType(int position) {
        int type = 0;

        if(getData() == null || getData().isEmpty() || getData().size() <= 0) {
            type = TYPE_BOTTOM;
            return type;
        }

        Object object = getData().get(position);
        if(object == null) {
            type = TYPE_BOTTOM;
        } else if(object instanceof CommentData) {
            type = TYPE_EVALUATE_ITEM;
        } else if (object instanceof ProductData) {
            type = TYPE_DETAIL_ITEM;
        } else if (object instanceof String) {
            type = TYPE_INFO_ITEM;
        }

        return type;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // convertView is not used. Each call inflates a new layout with a null parent, tags it
        // with its holder, and then fills it using the same type.
        int type = getItemViewType(position);

        View view = null;
        if(type == TYPE_INFO_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_good_info, null);

            vHInfo = new VHInfo(view);
            view.setTag(vHInfo);
        } else if(type == TYPE_DETAIL_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_good_video, null);

            vHDetail = new VHDetail(view);
            view.setTag(vHDetail);
        } else if(type == TYPE_EVALUATE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_good_evaluate, null);

            vHEvaluate = new VHEvaluate(view);
            view.setTag(vHEvaluate);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_bottom, null);

            viewBottom = new ViewBottom(view);
            view.setTag(viewBottom);
        }

        if(type == TYPE_INFO_ITEM) {

            // Wide viewport plus overview mode scales the page to the row width, single-column
            // layout rewraps text, and zoom is turned off.
            WebSettings settings = vHInfo.tvContent.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            //支持JavaScript
            settings.setJavaScriptEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // dip2px converts 12dp to pixels for this device, and that pixel count is passed as
            // the default font size.
            settings.setDefaultFontSize(DenisyUtil.dip2px(12.0F));
            //用于设置webview放大
            settings.setSupportZoom(false);  //禁用或者启用缩放机制。默认值为true。
            settings.setBuiltInZoomControls(false);    //设置是否使用其内置的变焦机制，该机制组合缩放屏幕控制的视图，默认值为false。

            vHInfo.tvContent.setVerticalFadingEdgeEnabled(false);//取消滚动条白边效果
            vHInfo.tvContent.setVerticalScrollBarEnabled(false); //取消右侧滚动条

            vHInfo.tvContent.setHorizontalFadingEdgeEnabled(false);
            vHInfo.tvContent.setHorizontalScrollBarEnabled(true);


            // Every <img tag gets an inline width of 100% so images shrink to the WebView's width:
            // <img src="a.jpg"> becomes <img style="width:100%" src="a.jpg">. The String item
            // itself is not read. getDetail() must return non-null or replace throws.
            String imgWeb =  mGoodData.getDetail().replace("<img","<img style=\"width:100%\"");
            // With a null base URL, relative image paths in the description have no server to
            // resolve against.
            vHInfo.tvContent.loadDataWithBaseURL(null, imgWeb, "text/html", "utf-8", null);
        } else if(type == TYPE_DETAIL_ITEM) {
            // Only the name comes from the list item. Every other spec field is read from
            // mGoodData, so each ProductData row shows the same specs.
            ProductData product = (ProductData) getData().get(position);

            vHDetail.tvName.setText(product.getName());

            vHDetail.tvBrand.setText(mGoodData.getBrand());
            vHDetail.tvModel.setText(mGoodData.getModel());
            vHDetail.tvConstruction.setText(mGoodData.getConstruction());
            vHDetail.tvRangeValue.setText(mGoodData.getRangeValue());
            vHDetail.tvUsage.setText(mGoodData.getUsage());
            vHDetail.tvTaboos.setText(mGoodData.getTaboos());
            vHDetail.tvKeeping.setText(mGoodData.getKeeping());
            vHDetail.tvStandard.setText(mGoodData.getStandard());
            vHDetail.tvProductPermit.setText(mGoodData.getProductPermit());
            vHDetail.tvRegisterNum.setText(mGoodData.getRegisterNumber());
            vHDetail.tvCompanyAddress.setText(mGoodData.getCompanyAddress());
            vHDetail.tvProductionAddress.setText(mGoodData.getProductionAddress());
            vHDetail.tvTelNumber.setText(mGoodData.getTelNumber());
            vHDetail.tvProductDate.setText(mGoodData.getProductionDate());
            vHDetail.tvIndate.setText(mGoodData.getIndate());
            vHDetail.tvRemark.setText(mGoodData.getRemarks());

        } else if(type == TYPE_EVALUATE_ITEM) {
            final CommentData commentData = (CommentData) getData().get(position);

            myImageLoader.displayImage(commentData.getHeaderImg(), vHEvaluate.civUserPic);

            vHEvaluate.tvUserName.setText(commentData.getNickname());

            vHEvaluate.tvComment.setText(commentData.getContent());

            vHEvaluate.tvTime.setText(commentData.getCreateDate());

            // Thumbnails are built only when imgs holds text. When it is null or empty, llPics
            // keeps whatever the inflated layout contains.
            if(commentData.getImgs() != null && !commentData.getImgs().equals("")) {
                // One image per comma-separated entry: "a.jpg,b.jpg" gives two. String.split drops
                // trailing empty entries, so "a.jpg,b.jpg," also gives two.
                final String[] arr = commentData.getImgs().split(",");


                vHEvaluate.llPics.removeAllViews();
                for (int i = 0; i < arr.length; i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(windowWidth / 5, windowWidth / 5);
                    // Only the last thumbnail gets a 10dp right margin. All of them get 5dp above
                    // and below and no left margin, so they sit edge to edge.
                    if (i == arr.length - 1) {
                        llParams.setMargins(0, DenisyUtil.dip2px(5.0F),
                                DenisyUtil.dip2px(10.0F), DenisyUtil.dip2px(5.0F));
                    } else {
                        llParams.setMargins(0, DenisyUtil.dip2px(5.0F), 0,
                                DenisyUtil.dip2px(5.0F));
                    }
                    Log.d("LD", "---arr[i]:" + arr[i]);
                    myImageLoader.displayImage(arr[i], imageView);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(llParams);
                    vHEvaluate.llPics.addView(imageView);
                }
            }
        } else {
            // The footer binds no data; it is only painted white.
            viewBottom.llBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        return view;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Description row holder; ButterKnife.inject fills tvContent from the inflated
     * layout_good_info.
     */
    static class VHInfo {

        @InjectView(R.id.tv_content)
        WebView tvContent;

        VHInfo(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class VHDetail {

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_brand)
        TextView tvBrand;
        @InjectView(R.id.tv_model)
        TextView tvModel;
        @InjectView(R.id.tv_construction)
        TextView tvConstruction;
        @InjectView(R.id.tv_range_value)
        TextView tvRangeValue;
        @InjectView(R.id.tv_usage)
        TextView tvUsage;
        @InjectView(R.id.tv_taboos)
        TextView tvTaboos;
        @InjectView(R.id.tv_keeping)
        TextView tvKeeping;
        @InjectView(R.id.tv_standard)
        TextView tvStandard;
        @InjectView(R.id.tv_product_permit)
        TextView tvProductPermit;
        @InjectView(R.id.tv_register_num)
        TextView tvRegisterNum;
        @InjectView(R.id.tv_company_address)
        TextView tvCompanyAddress;
        @InjectView(R.id.tv_production_address)
        TextView tvProductionAddress;
        @InjectView(R.id.tv_tel_number)
        TextView tvTelNumber;
        @InjectView(R.id.tv_product_date)
        TextView tvProductDate;
        @InjectView(R.id.tv_indate)
        TextView tvIndate;
        @InjectView(R.id.tv_remark)
        TextView tvRemark;
        VHDetail(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Review row holder; llPics is the row that getView refills with thumbnails.
     */
    static class VHEvaluate {

        @InjectView(R.id.civ_user_pic)
        CircleImageView civUserPic;
        @InjectView(R.id.tv_user_name)
        TextView tvUserName;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.ll_pics)
        LinearLayout llPics;
        @InjectView(R.id.tv_time)
        TextView tvTime;

        VHEvaluate(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewBottom {
        @InjectView(R.id.ll_bottom)
        LinearLayout llBottom;

        ViewBottom(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public GoodDetailData getmGoodData() {
        return mGoodData;
    }

    /**
     * Setting the record does not redraw visible rows by itself. Rows pick up the new values the
     * next time getView fills them.
     */
    public void setmGoodData(GoodDetailData mGoodData) {
        this.mGoodData = mGoodData;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }
}
