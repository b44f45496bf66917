/*
 * Shows a points good's detail as a list. Each row is either the good's HTML description in a
 * WebView or a white bottom block. getItemViewType picks the row kind from the base adapter's
 * data: a null entry, or an empty or missing list, gives the bottom block. getView then inflates
 * and fills the matching layout. The HTML comes from the IntegralGoodData given to the constructor
 * or to setmGoodData, not from the list entries, so every info row shows the same content. The
 * constructor casts its Context to Activity, so a non-Activity context fails there.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.CommentData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.utils.DenisyUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

public class IntegralGoodDetailAdapter extends MyBaseAdapter {

    private static final int TYPE_INFO_ITEM = 1;
    /**
     * Works out to 4. Only its inequality to TYPE_INFO_ITEM matters here.
     */
    private static final int TYPE_BOTTOM = TYPE_INFO_ITEM+3;

    private OnItemClickLitener mOnItemClickLitener;

    private MyImageLoader myImageLoader;
    private Context context;
    VHInfo vHInfo;
    ViewBottom viewBottom;
    int windowWidth;
    private boolean showBottom;
    private IntegralGoodData mGoodData;

    @Override
    public int getCount() {
        return super.getCount();
    }

    public IntegralGoodDetailAdapter(Context context,IntegralGoodData data) {
        super(context);
        this.context = context;
        this.mGoodData=data;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        // The screen width in pixels minus 60dp, using the first value from the display metrics.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0] - DenisyUtil.dip2px(60);
    }

    @Override
    public int getItemViewType(int position) {
        int type=TYPE_INFO_ITEM;
            if (getData() != null && !getData().isEmpty()&&getData().size()>0) {
                if (getData().get(position)==null){
                    type=TYPE_BOTTOM;
                }
            }else {
                type=TYPE_BOTTOM;
            }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        int type=getItemViewType(position);
        if (type==TYPE_INFO_ITEM){
            view= LayoutInflater.from(context).inflate(R.layout.layout_good_info,null);
            vHInfo=new VHInfo(view);
            view.setTag(vHInfo);
        }else {
            view= LayoutInflater.from(context).inflate(R.layout.layout_bottom,null);
            viewBottom=new ViewBottom(view);
            view.setTag(viewBottom);
        }
        if (type==TYPE_INFO_ITEM) {
            // The WebView settings below fit the description into one narrow column, with
            // JavaScript on and zoom off.
            WebSettings settings = vHInfo.tvContent.getSettings();//存放webview属性
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
            settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            settings.setJavaScriptEnabled(true);  //支持js
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新排版
            settings.setDefaultFontSize(DenisyUtil.dip2px(10));//设置字体大小
            settings.setSupportZoom(false);
            settings.setBuiltInZoomControls(false);
            vHInfo.tvContent.setVerticalFadingEdgeEnabled(false);
            vHInfo.tvContent.setVerticalScrollBarEnabled(false);
            vHInfo.tvContent.setHorizontalFadingEdgeEnabled(false);
            vHInfo.tvContent.setHorizontalScrollBarEnabled(true);
            // Adds a full-width style to every img tag so images scale to the WebView. For
            // example, "<img src=a>" becomes "<img style="width:100%" src=a>". A good whose
            // content is null fails here.
            String imgWeb = mGoodData.getContent().replace("<img", "<img style=\"width:100%\"");
            // With no base URL, relative links in the HTML have nothing to resolve against.
            vHInfo.tvContent.loadDataWithBaseURL(null, imgWeb, "text/html", "utf-8", null);//这种写法可以正确解码
        }else {
            viewBottom.llBottom.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    /**
     * Only stored; nothing in this adapter calls the listener.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    static class VHInfo {
        @InjectView(R.id.tv_content)
        WebView tvContent;

        VHInfo(View view) {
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

    public interface OnItemClickLitener {
        void onItemClick(CommentData good);
    }

    public IntegralGoodData getmGoodData() {
        return mGoodData;
    }

    public void setmGoodData(IntegralGoodData goodData) {
        this.mGoodData = goodData;
    }

    /**
     * Only stored; getView does not read it.
     */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }
}
