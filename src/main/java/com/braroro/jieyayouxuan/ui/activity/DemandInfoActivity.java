/*
 * Shows one posted demand and lets the user act on it: report the author, call the posted phone
 * number, or edit or delete the post when it is their own. onCreate binds the views, reads the
 * post id from the intent and requests the post. The success callback stores the result in
 * mArticleInfo and fills the header fields. parseContent then splits the HTML body into text views
 * and clickable image views. The click actions read that stored post, so they only behave fully
 * after the load has succeeded. Leaving through back reports result code 113 to the caller.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ReportsData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;
import com.braroro.jieyayouxuan.ui.widget.CusURLImageGetter;
import com.braroro.jieyayouxuan.ui.widget.MyDialog;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.DragImageActivity;
import com.braroro.jieyayouxuan.utils.MyImageLoader;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;


/**
 * Depends on BaseActivity for getResourcesColor, the progress dialog and goBack.
 */
public class DemandInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tv_right_text;
    @InjectView(R.id.demandinfo_call2)
    TextView demandinfo_call;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.civ_header)
    CircleImageView civHeader;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_category)
    TextView tvCategory;
    @InjectView(R.id.tv_demand_title)
    TextView tvDemandTitle;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.ll_comment_container)
    LinearLayout llCommentContainer;

    /**
     * Shared by the author avatar and every inline content image, with pic_default as the
     * placeholder.
     */
    private MyImageLoader myImageLoader;
    /**
     * Becomes true on the first tap of the call button and is never reset, so every later tap
     * opens the dial confirmation.
     */
    private boolean isShowPhone = false;
    /**
     * Taken from the launch intent's "id" extra and reused for loading, editing and deleting the
     * post.
     */
    private String mArticleId;
    /**
     * Remains null until the load request succeeds; with no error handling, a failed load leaves
     * it null for good.
     */
    private ArticleInfoData mArticleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandinfo);
        // Injection has to come before initView, because initView writes to tvTitle.
        ButterKnife.inject(this);
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        initView();
    }

    protected void initView() {
        // The launch intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        mArticleId = getIntent().getExtras().getString("id");
        tvTitle.setText("详情页");
        tvTitle.setTextColor(getResourcesColor(R.color.white));
        // The request runs on every creation of the activity, including recreation after a
        // configuration change.
        getAritileInfo();
    }

    /**
     * The hardware back key and the toolbar back button share one exit path, so both report the
     * same result.
     */
    @Override
    public void onBackPressed() {
        goBackDemand();
    }

    @Override
    public void goBack(View view) {
        goBackDemand();
    }

    private void goBackDemand() {
        // Passes the launch intent back unchanged as the result data; the edit and delete paths
        // call finish without setting this code.
        setResult(113, getIntent());
        finish();
    }

    private void getAritileInfo() {
        RetrofitUtil.getAPIService().getArticleInfo(mArticleId).enqueue(new CustomerCallBack<ArticleInfoData>() {
            @Override
            public void onResponseResult(ArticleInfoData data) {
                mArticleInfo = data;
                // The right-hand action depends on ownership: the author gets the more icon that
                // opens edit and delete, and everyone else gets the report text.
                if (mArticleInfo.getUserId().equals(MyApplication.userData.getId())) {//自己的帖子显示更多菜单，否则显示举报
                    tv_right_text.setVisibility(View.GONE);
                    ivRightImage.setVisibility(View.VISIBLE);
                    ivRightImage.setImageResource(R.drawable.icon_more);
                } else {
                    ivRightImage.setVisibility(View.GONE);
                    tv_right_text.setText("举报");
                    tv_right_text.setTextColor(getResourcesColor(R.color.white));
                    tv_right_text.setVisibility(View.VISIBLE);
                }
                myImageLoader.displayImage(mArticleInfo.getHeaderImg(), civHeader);
                tvDemandTitle.setText(mArticleInfo.getTitle());
                tvName.setText(mArticleInfo.getUserName());
                tvCategory.setText(mArticleInfo.getCategoryName());
                // The server timestamp is parsed with the pattern yyyy-MM-dd HH:mm:ss before
                // DateUtils formats it for display.
                tvTime.setText(DateUtils.getTimeFormatText(DateUtils.String2Date(mArticleInfo.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
                parseContent(llCommentContainer, data.getContent());
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

            }
        });
    }


    /**
     * Splits the HTML body at each image tag. For "abc<img src='u.png'/>def" it adds a text view
     * for "abc", then an image view loading u.png, then a styled text view for "def", and stops.
     */
    private void parseContent(final LinearLayout linearLayout, String content) {
        // Clearing first means that calling this again replaces the earlier content instead of
        // adding to it.
        linearLayout.removeAllViews();

        if (!TextUtils.isEmpty(content)) {
            String tempContent = content;
            while (true) {
                // Only the exact prefix "<img src=" starts an image; other spellings stay inside
                // the HTML text and go to the image getter.
                final int index = tempContent.indexOf("<img src=");
                if (index >= 0) {
                    TextView textView = new TextView(this);
                    // Text before an image keeps the default TextView styling. When the tag is at
                    // index 0, this adds an empty text view.
                    textView.setText(Html.fromHtml(tempContent.substring(0, index), new CusURLImageGetter(this, textView), null));
                    linearLayout.addView(textView);
                    try {
                        // Here tempContent becomes "<img src='u.png'/>def"; img is "<img
                        // src='u.png'" and imgUrl is the part between its first and last single
                        // quotes, "u.png".
                        tempContent = tempContent.substring(index);
                        String img = tempContent.substring(0, tempContent.indexOf("/>"));
                        String imgUrl = img.substring(img.indexOf("'") + 1, img.lastIndexOf("'"));
                        ImageView imageView = new ImageView(this);
                        // The URL is kept in the tag so the shared click handler can read it back
                        // from whichever view was clicked.
                        imageView.setTag(imgUrl);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(DemandInfoActivity.this, DragImageActivity.class);
                                ArrayList<String> imgList = new ArrayList<String>();
                                imgList.add((String) v.getTag());
                                // The image viewer receives a single-item list containing only
                                // this image.
                                intent.putStringArrayListExtra("imgList", imgList);
                                startActivity(intent);
                            }
                        });
                        myImageLoader.displayImage(imgUrl, imageView);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.LEFT;
                        imageView.setLayoutParams(lp);
                        linearLayout.addView(imageView);
                        // Adding 2 skips the "/>" itself, so the next loop pass starts right after
                        // the tag ("def" in the example).
                        tempContent = tempContent.substring(tempContent.indexOf("/>") + 2);
                        continue;
                    } catch (Exception e) {

                    }
                }
                // Only this last text piece is styled: black, 14sp, with 3 extra pixels and a 1.2
                // multiplier for line spacing.
                TextView textView = new TextView(this);
                textView.setTextColor(getResourcesColor(R.color.black));
                textView.setTextSize(14);
                textView.setLineSpacing(3, 1.2f);
                textView.setText(Html.fromHtml(tempContent, new CusURLImageGetter(this, textView), null));
                linearLayout.addView(textView);
                break;
            }
        }
    }

    /**
     * All three clickable ids arrive at this one handler, which branches on the id of the clicked
     * view.
     */
    @OnClick({R.id.iv_right_image, R.id.demandinfo_call, R.id.tv_right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_image:
                // The popup is anchored to the more icon, and selectType receives the name of the
                // chosen entry.
                Tools.showPopupWindowRight(this, 0, 0, ivRightImage, new TypeInterface() {
                    @Override
                    public void selectType(String name, int selectPosition) {
                        // The "编辑" entry opens the editor with the post id and closes this screen;
                        // any other entry deletes the post.
                        if (name.equals("编辑")) {
                            Intent intent = new Intent(DemandInfoActivity.this, DemandEditActivity.class);
                            intent.putExtra("demandId", mArticleId);
                            startActivity(intent);
                            finish();
                        } else {
                            delDemand();
                        }
                    }

                    @Override
                    public void PopWindowDismiss(boolean isDismiss) {

                    }
                });
                break;
            case R.id.demandinfo_call:
                // The first tap only reveals the phone and contact name. Later taps ask for
                // confirmation before dialing. Both need mArticleInfo, so a tap before it has
                // loaded (or after the load failed) does nothing.
                if (mArticleInfo == null) return;
                if (!isShowPhone) {
                    demandinfo_call.setTextColor(getResourcesColor(R.color.white));
                    demandinfo_call.setText(mArticleInfo.getTel() + "    " + mArticleInfo.getLinkman());
                    demandinfo_call.setBackgroundColor(getResourcesColor(R.color.login_blue));
                    isShowPhone = true;
                } else {
                    // Asks the user to confirm before dialing; tapping outside the dialog does not
                    // close it.
                    final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
                    myDialog.setContentView(R.layout.dialog_text_btn2);
                    final TextView _dialogtext = (TextView) myDialog.getWindow().findViewById(R.id.dialog_content);
                    _dialogtext.setTextSize(17);
                    _dialogtext.setTextColor(getResourcesColor(R.color.text_level_one));
                    _dialogtext.setText("确认拨打电话联系客服？");
                    TextView _cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);
                    TextView _submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);
                    _submit.setTextSize(15);
                    _cancel.setTextSize(15);
                    _submit.setText("确定");
                    _cancel.setText("取消");
                    myDialog.setCanceledOnTouchOutside(false);
                    _cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    _submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            // ACTION_CALL dials without further input and needs CALL_PHONE. The
                            // permission is checked when the user confirms, and if it is missing
                            // the app only shows a toast and never asks for it.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mArticleInfo.getTel()));
                            if (ActivityCompat.checkSelfPermission(DemandInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.show("确实拨打电话权限");
                                return;
                            } else {
                                startActivity(intent);
                            }
                        }
                    });
                    myDialog.show();
                }
                break;
            case R.id.tv_right_text:
                // Opens a report dialog with a text field; it closes only through cancel or a
                // successful submit.
                final MyDialog md = new MyDialog(this, R.style.WinDialog);
                md.setContentView(R.layout.dialog_reportss);
                final EditText tv_dialogtext = (EditText) md.getWindow().findViewById(R.id.dialog_content);
                tv_dialogtext.setHint("举报内容");
                TextView dialogBase_cancel = (TextView) md.getWindow().findViewById(R.id.dialogBase_cancel);
                TextView dialogBase_title = (TextView) md.getWindow().findViewById(R.id.dialogBase_title);
                dialogBase_title.setText("举报");
                TextView dialogBase_submit = (TextView) md.getWindow().findViewById(R.id.dialogBase_submit);
                md.setCanceledOnTouchOutside(false);
                dialogBase_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        md.dismiss();

                    }
                });
                dialogBase_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = tv_dialogtext.getText().toString();
                        // Only a completely empty entry is rejected, because the text is not
                        // trimmed and whitespace alone passes.
                        if (content.equals("")) {
                            Toast.makeText(DemandInfoActivity.this, "请填写举报内容", Toast.LENGTH_SHORT).show();
                        } else
                            Mreports(md, content);
                    }
                });
                md.show();
                break;
        }
    }

    /**
     * Reports the post's author: the target is the author's user id with target type "3". On
     * success the dialog closes with a toast. On error only the progress dialog goes away, so the
     * entered text stays and can be sent again.
     */
    private void Mreports(final MyDialog md, String content) {
        showProgressDialog();
        ReportsData data = new ReportsData();
        data.setContent(content);
        data.setTargetType("3");
        // Needs mArticleInfo, which is set by the time the report button is visible, since it is
        // only shown after a successful load.
        data.setTargetId(mArticleInfo.getUserId());
        RetrofitUtil.getAPIService().reports(data).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                md.dismiss();
                ToastUtils.show("举报成功");
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Deletes the post by its id and closes the screen on success; on failure the progress dialog
     * is dismissed and the screen stays open.
     */
    private void delDemand() {
        showProgressDialog();
        RetrofitUtil.getAPIService().delRelease(mArticleId).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("删除成功");
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
