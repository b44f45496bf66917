/*
 * Shows a share panel that sends either a product link or an app invite link to WeChat or QQ
 * through the Umeng share SDK. onCreate inflates the layout, injects the title view and calls
 * initView. initView picks the title, text, thumbnail and URL from the "type" extra, wraps them in
 * one UMWeb card and fills a four-cell grid. Tapping a cell passes its position to click, which
 * starts a ShareAction for the matching platform with shareListener as the callback. The SDK needs
 * onActivityResult forwarded to it, and it is released in onDestroy.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareActivity extends BaseActivity {
    RelativeLayout canLayout;
    GridView share_grid;
    TextView tv_cancel;
    @InjectView(R.id.tv_share_title)
    TextView tvShareTitle;
    /**
     * These are the grid labels, index-aligned with icon and with the case numbers in click.
     * Reordering one without the others sends a tap to a different platform.
     */
    String[] names = {
            "微信好友", "朋友圈", "QQ好友", "QQ空间"
    };
    int[] icon = {
            R.drawable.cw_icon_wechat_1, R.drawable.cw_icon_clrcle_1, R.drawable.cw_icon_qq_1,
            R.drawable.cw_icon_qzone_1
    };
    private UMWeb web;
    private UMImage image;
    String title;
    String content;
    String shareUrl;
    UMImage img;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        // getExtras() expects the launching intent to carry extras. Any type other than
        // Constants.TYPE_SHARE_PRODUCT takes the invite branch.
        mType = getIntent().getExtras().getInt("type");
        if(mType==Constants.TYPE_SHARE_PRODUCT){
            // The product arrives as a Serializable under "datas". Its name, description and
            // thumbnail become the card's title, text and image, and its id plus the user's invite
            // code fill the Constants.WEBSHARE pattern.
            ProductData productData = (ProductData) getIntent().getSerializableExtra("datas");
            content = productData.getDescription();
            title = productData.getName();
            image = new UMImage(this, productData.getThumbnailImg());
            tvShareTitle.setText("懂得分享的人最美");
            shareUrl =  String.format(Constants.WEBSHARE,productData.getId(), MyApplication.userData.getInviteCode());
        }else{
            // For an invite share, the title is the app name, the text is a fixed promotional line
            // and the thumbnail is the bundled logo. The download URL carries only the invite
            // code.
            title = getResourcesString(R.string.app_name);
            content = "赢积分，换好礼，海量优惠任你选，快来下载吧";
            image = new UMImage(this, R.drawable.logo);
            tvShareTitle.setText("将邀请码分享给朋友");
            shareUrl = String.format(Constants.ShareDowlodUrl,MyApplication.userData.getInviteCode());
        }

         // The card is built once here and reused by every case in click, so all four shares carry
         // the same link, title, thumbnail and description.
         web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        canLayout = (RelativeLayout) findViewById(R.id.canLayout);
        // Tapping the backdrop layout closes the panel without sharing, the same as the cancel
        // text does.
        canLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        share_grid = (GridView) findViewById(R.id.share_grid);
        share_grid.setSelector(new ColorDrawable(0));//设置全透明
        // Each row maps "itemImage" to a drawable id and "itemName" to a label. The SimpleAdapter
        // below copies these keys into R.id.itemImage and R.id.itemName of each cell, so cell i
        // shows icon[i] with names[i].
        ArrayList<HashMap<String, Object>> item = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", icon[i]);
            map.put("itemName", names[i]);
            item.add(map);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, item, R.layout.item_share_grid,
                new String[]{"itemImage", "itemName"}, new int[]{R.id.itemImage, R.id.itemName}) {
        };
        share_grid.setAdapter(simpleAdapter);
        // The clicked position is the index into names, so it feeds straight into click's switch.
        share_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                click(position);
            }
        });
    }

    /**
     * Positions 0 to 3 follow the order of names: WeChat friend, WeChat moments, QQ friend and
     * Qzone. Each case builds a fresh ShareAction from this activity with the shared text and
     * UMWeb card, and the result arrives on shareListener. A position with no case does nothing.
     */
    public void click(int pos) {
        switch (pos) {
            case 0:

                new ShareAction(this).withText(content)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
            case 1:

                new ShareAction(this).withText(content)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();

                break;
            case 2:

                new ShareAction(this).withText(content)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();

                break;
            case 3:

                new ShareAction(this).withText(content)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .share();

                break;
            case 5:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText("url", "");

                cm.setPrimaryClip(clip);
                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK resources tied to this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Pairs each share with the progress dialog. onStart shows the dialog, and each of the three
     * end callbacks dismisses it before showing a toast for success, the error message or
     * cancellation.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissProgressDialog();
            ToastUtils.show("成功了");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissProgressDialog();
            ToastUtils.show("失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
            ToastUtils.show("取消了");

        }
    };
}
