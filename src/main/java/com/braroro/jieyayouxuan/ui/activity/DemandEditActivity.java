/*
 * Screen for publishing a new demand or editing an existing one: it collects a title, content with
 * inline pictures, contact name and phone, a category, a type tag and an address, and sends them
 * to the API. With a "demandId" extra it fetches the article first and fills in the fields.
 * Pictures with no local copy are downloaded in ImageGetterAsyncTask and saved under /mnt/sdcard,
 * and only after the last download does parseContent rebuild the content box with image spans.
 * Without the extra it fetches only the type tags. Submitting validates the fields, then calls the
 * edit or release endpoint depending on whether mArticleId is set. Picture, category and address
 * choices come back through onActivityResult and a popup listener, and upload outcomes come
 * through EventBus.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.widget.ChangeAddressPopwindow;
import com.braroro.jieyayouxuan.ui.widget.ModelLayout;
import com.braroro.jieyayouxuan.ui.widget.SmoothScrollView;
import com.braroro.jieyayouxuan.utils.ImageUtil;
import com.braroro.jieyayouxuan.utils.MyImageLoader;
import com.braroro.jieyayouxuan.utils.PhotoUtils;
import com.braroro.jieyayouxuan.utils.SoftHideKeyBoardUtil;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 功能描述:需求发布
 */
public class DemandEditActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.demand_edit_title)
    EditText demandEditTitle;
    @InjectView(R.id.demand_edit_content)
    EditText demandEditContent;
    @InjectView(R.id.demand_edit_photo)
    LinearLayout demandEditPhoto;
    @InjectView(R.id.demand_edit_type)
    LinearLayout demandEditType;
    @InjectView(R.id.demand_edit_name)
    EditText demandEditName;
    @InjectView(R.id.demand_edit_phone)
    EditText demandEditPhone;
    @InjectView(R.id.demand_edit_address)
    TextView demandEditAddress;
    @InjectView(R.id.ll_models)
    LinearLayout llModels;
    @InjectView(R.id.sv_container)
    SmoothScrollView svContainer;
    @InjectView(R.id.tv_cate)
    TextView tvCate;

    /**
     * Index of the selected type tag, held as text. getTitleList compares it with each TypeData
     * index, and it is sent as classType on submit.
     */
    private String mClassType = "";
    private List<TypeData> titleList = new ArrayList<TypeData>();
    private String mAddress;
    /**
     * Region ids from the address popup or the loaded article, submitted together with the
     * concatenated mAddress text.
     */
    private String mProviceId;
    private String mCityId;
    private String mAreaId;
    /**
     * Address built from the uploaded photo's name; the img tag inserted into the content carries
     * it.
     */
    private String mHeadUrl;
    /**
     * Non-null only when the screen is opened with a demandId extra; this switches loading, tag
     * selection and submit into edit mode.
     */
    private String mArticleId;
    /**
     * Article loaded in edit mode. editQuestion updates and resends this same object, while
     * publishQuestion replaces it with a new one.
     */
    private ArticleInfoData mArticleInfo;
    /**
     * Must be set before either submit method runs. tvCate is set together with it, and the tvCate
     * label is what judgeSubmitState checks.
     */
    private TypeData mCategoryData;
    private int picIndex = 0;
    /**
     * Picture URLs from the loaded content that have no local file yet; loadImg fills it and one
     * download task runs per entry.
     */
    private List<String> urls = new ArrayList<String>();
    private MyImageLoader myImageLoader;
    /**
     * Downloads still outstanding; set to urls.size() before the tasks start and counted down in
     * onPostExecute.
     */
    private int mLoadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_info);

        SoftHideKeyBoardUtil.assistActivity(this);
        // Registered here and unregistered in onDestroy; helloEventBus receives the upload outcome
        // events.
        EventBus.getDefault().register(this);
        myImageLoader = new MyImageLoader(R.drawable.default_head);

        // setContentView must come before ButterKnife.inject, and inject must come before
        // initView, which reads the injected fields.
        ButterKnife.inject(this);
        initView();
        // Both load paths end by dismissing this dialog, either in getTitleList's callbacks or in
        // the article error path.
        showProgressDialog();

        // In edit mode the article load calls getTitleList itself once it has the stored class
        // type, so the tags are matched against that type.
        if (getIntent().hasExtra("demandId")) {
            mArticleId = getIntent().getExtras().getString("demandId");
            getAritileInfo();
        } else {
            getTitleList();
        }
    }

    /**
     * 获取文章详情
     */
    private void getAritileInfo() {

        // Fills the form from the server copy, then handles pictures: loadImg collects the URLs
        // that have no local file. If there are any, one download task starts per URL and the last
        // to finish calls parseContent; otherwise the content is parsed at once.
        RetrofitUtil.getAPIService().getArticleInfo(mArticleId).enqueue(new CustomerCallBack<ArticleInfoData>() {
            @Override
            public void onResponseResult(ArticleInfoData data) {

                mArticleInfo = data;
                demandEditTitle.setText(mArticleInfo.getTitle());
                tvCate.setText(mArticleInfo.getCategoryName());
                mCategoryData = new TypeData();
                mCategoryData.setId(mArticleInfo.getCategoryId());
                mCategoryData.setName(mArticleInfo.getClinicName());
                demandEditName.setText(mArticleInfo.getLinkman());
                demandEditPhone.setText(mArticleInfo.getTel());

                // Set before getTitleList is called, so its response can select the tag whose
                // index matches.
                mClassType = data.getClassType();

                mAddress = mArticleInfo.getAddress();
                mProviceId = mArticleInfo.getProviceId();
                mCityId = mArticleInfo.getCityId();
                mAreaId = mArticleInfo.getAreaId();
                demandEditAddress.setText(mAddress);

                getTitleList();
                loadImg(data.getContent());
                if (urls.size() > 0) {
                    // Set before any task is executed, so each decrement counts from the full
                    // total; for example, three URLs give 3, and the third finisher reaches 0 and
                    // parses.
                    mLoadCount = urls.size();
                    for (String imgUrl : urls) {
                        // Placeholder bitmap handed to each task; the task replaces it only if its
                        // download succeeds.
                        Bitmap tempBitmap = BitmapFactory.decodeResource(DemandEditActivity.this.getResources(),
                                R.drawable.pic_default);
                        ImageGetterAsyncTask getterTask = new ImageGetterAsyncTask(
                                tempBitmap);
                        getterTask.execute(imgUrl);
                    }
                } else {
                    parseContent(data.getContent());
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

                // Without the article there is nothing to edit, so the screen closes.
                dismissProgressDialog();
                finish();
            }
        });
    }


    /**
     * Sets up the title bar with a submit label on the right, and sizes the scroll container and
     * content box from the inherited windowWidth and windowHeight. Equal minimum and maximum
     * heights pin the content box to a quarter of windowHeight; for example, 1920 gives 480.
     */
    protected void initView() {

        tvTitle.setText("服务大厅");
        tvTitle.setTextColor(getResourcesColor(R.color.white));
        ivRightImage.setVisibility(View.GONE);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setTextColor(getResourcesColor(R.color.white));
        tvRightText.setText("提交");

        svContainer.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        demandEditContent.setLayoutParams(new FrameLayout.LayoutParams(windowWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        demandEditContent.setMaxHeight(windowHeight / 4);
        demandEditContent.setMinimumHeight(windowHeight / 4);
    }


    /**
     * 获取标签列表
     */
    private void getTitleList() {

        // Replaces titleList with the server's tags and marks one as selected, then redraws the
        // tag row. A new demand selects the first tag; an edit selects the tag whose index equals
        // mClassType. For example, with mClassType "2" and indexes 1, 2 and 3, only the second tag
        // is selected.
        RetrofitUtil.getAPIService().getTitleList().enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {

                dismissProgressDialog();
                // Cleared first so that a repeated call does not duplicate tags.
                titleList.clear();

                titleList.addAll(response);
                for (int i = 0; i < titleList.size(); i++) {
                    TypeData data = titleList.get(i);
                    if (mArticleId == null) {
                        if (i == 0) {
                            data.setSelect(true);
                        } else {
                            data.setSelect(false);
                        }
                    } else {
                        if (mClassType.equals("" + data.getIndex())) {
                            data.setSelect(true);
                        } else {
                            data.setSelect(false);
                        }
                    }
                }
                // an edited article keeps its own class type
                if (mArticleId == null) {
                    mClassType = titleList.get(0).getIndex() + "";
                }

                initModels();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

                dismissProgressDialog();
            }
        });
    }


    /**
     * Rebuilds the tag row from titleList, one ModelLayout per entry. A click stores the tapped
     * entry's index in mClassType, marks only that entry as selected and redraws the row from
     * scratch.
     */
    private void initModels() {

        llModels.removeAllViews();
        if (titleList.size() > 0) {

            for (int i = 0; i < titleList.size(); i++) {

                final TypeData tag = titleList.get(i);
                ModelLayout modelLayout = new ModelLayout(this);
                modelLayout.setOnItemClickLitener(new ModelLayout.OnItemClickLitener() {
                    @Override
                    public void onItemClick(TypeData item, int position) {

                        for (int i = 0; i < titleList.size(); i++) {
                            if (i == position) {
                                mClassType = titleList.get(i).getIndex() + "";
                                titleList.get(i).setSelect(true);
                            } else {
                                titleList.get(i).setSelect(false);
                            }
                            initModels();
                        }

                    }
                });
                modelLayout.setData(tag, i);

                // The first tag has no left padding and the others have 10 on both sides, so the
                // row starts flush and neighbouring tags end up 20 apart.
                if (i == 0) {
                    modelLayout.setPadding(0, 0, 10, 0);
                } else {
                    modelLayout.setPadding(10, 0, 10, 0);
                }
                llModels.addView(modelLayout);
            }
        }
    }


    @OnClick({R.id.demand_edit_photo, R.id.demand_edit_type, R.id.demand_edit_address, R.id.tv_right_text})
    public void onViewClicked(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.demand_edit_photo:
                // Opens the picture picker; its result comes back under REQUEST_IMAGE in
                // onActivityResult.
                intent.setClass(this, SelectPhotoActivity.class);
                intent.putExtra("isHeadImg", false);
                intent.putExtra("isNight", true);
                intent.putExtra("isMulitSeleted", true);
                intent.putExtra("maxSize", 1);
                intent.putExtra("nowSize", 0);
                startActivityForResult(intent, Constants.REQUEST_IMAGE);
                break;

            case R.id.demand_edit_type:

                intent.setClass(this, SelectCategoryActivity.class);
                // onActivityResult matches request code 117 and reads the chosen category from the
                // result.
                startActivityForResult(intent, 117);
                break;

            case R.id.demand_edit_address:
                showProgressDialog();
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
                mChangeAddressPopwindow.setAddress("", "", "", progressDialog);
                mChangeAddressPopwindow.showAtLocation(demandEditAddress, Gravity.CENTER, 0, 0);
                // The chosen region is kept as ids for submission and shown as the three names
                // joined without separators; for example, names A, B and C display as "ABC".
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String provinceId, String city, String cityId,
                                        String area, String areaId) {

                        mAddress = province + city + area;
                        mProviceId = provinceId;
                        mCityId = cityId;
                        mAreaId = areaId;
                        demandEditAddress.setText(mAddress);
                    }
                });
                break;


            case R.id.tv_right_text://提交
                // Nothing is sent unless every field passes. mArticleId then decides between
                // editing the loaded article and publishing a new one.
                if (judgeSubmitState()) {
                    hideKeyboard();
                    if (mArticleId != null) {
                        editQuestion();
                    } else {
                        publishQuestion();
                    }
                }
                break;
        }

    }


    /**
     * 提交状态判断
     */
    private boolean judgeSubmitState() {

        // Checks the fields in screen order and toasts only the first problem, returning true only
        // when all of them pass. Text fields are trimmed, so whitespace alone counts as empty. The
        // category counts as missing while tvCate still shows the placeholder "选择分类".
        boolean state = false;
        if (demandEditTitle.getText().toString().trim().equals("")) {
            ToastUtils.show("请填写标题");
        } else if (demandEditContent.getText().toString().trim().equals("")) {
            ToastUtils.show("请填写内容");
        } else if (demandEditName.getText().toString().trim().equals("")) {
            ToastUtils.show("请填写联系人");
        } else if (demandEditPhone.getText().toString().trim().equals("")) {
            ToastUtils.show("请填写联系电话");
        } else if (tvCate.getText().toString().trim().equals("选择分类")) {
            ToastUtils.show("请选择分类");
        } else if (demandEditAddress.getText().toString().trim().equals("")) {
            ToastUtils.show("请选择联系地址");
        } else {
            state = true;
        }
        return state;
    }


    /**
     * 提问
     */
    private void publishQuestion() {

        showProgressDialog();
        // A fresh object is built, so only these fields are sent. The content is the raw editor
        // text, in which each inserted picture appears as its img tag text, because the image span
        // only covers that text.
        mArticleInfo = new ArticleInfoData();
        mArticleInfo.setTitle(demandEditTitle.getText().toString());
        mArticleInfo.setContent(demandEditContent.getText().toString());
        mArticleInfo.setLinkman(demandEditName.getText().toString());
        mArticleInfo.setTel(demandEditPhone.getText().toString());
        mArticleInfo.setCategoryId(mCategoryData.getId());
        mArticleInfo.setClassType(mClassType);
        mArticleInfo.setProviceId(mProviceId);
        mArticleInfo.setCityId(mCityId);
        mArticleInfo.setAreaId(mAreaId);
        mArticleInfo.setAddress(mAddress);

        RetrofitUtil.getAPIService().Release(mArticleInfo).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {

                dismissProgressDialog();
                // The quota figures come from the cached user data as it stands now, not from this
                // response.
                ToastUtils.show("发布成功。您本月可发布需求数"
                        + MyApplication.userData.getReleaseLimitNum()
                        + "，本月已发布" + MyApplication.userData.getNowReleaseNum());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

                dismissProgressDialog();

            }
        });
    }


    /**
     * 编辑提问
     */
    private void editQuestion() {

        showProgressDialog();
        // Overwrites only the editable fields on the loaded article; anything else it carried from
        // getArticleInfo is resent as loaded.
        mArticleInfo.setTitle(demandEditTitle.getText().toString());
        mArticleInfo.setContent(demandEditContent.getText().toString());
        mArticleInfo.setLinkman(demandEditName.getText().toString());
        mArticleInfo.setTel(demandEditPhone.getText().toString());
        mArticleInfo.setCategoryId(mCategoryData.getId());
        mArticleInfo.setClassType(mClassType);
        mArticleInfo.setProviceId(mProviceId);
        mArticleInfo.setCityId(mCityId);
        mArticleInfo.setAreaId(mAreaId);
        mArticleInfo.setAddress(mAddress);

        RetrofitUtil.getAPIService().EdutRelease(mArticleId, mArticleInfo).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {

                dismissProgressDialog();
                ToastUtils.show("修改成功");
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

                dismissProgressDialog();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled picker changes nothing.
        if (resultCode != 0) {
            switch (requestCode) {
                case Constants.REQUEST_IMAGE:
                    if (data != null) {
                        PhotoUtils.getPhoto(data, this);
                    }
                    break;


                case Constants.RESULT_PHOTO_REQUEST_CODE:
                    if (data != null) {

                        showProgressDialog();
                        // The picture is read from this fixed temporary path. getNewPath and
                        // getUploadPhotoName give the stored copy and the name that mHeadUrl and
                        // getImageToView use.
                        final String url = "/mnt/sdcard/love_temp.png";
                        final String newUrl = ImageUtil.getNewPath(url);
                        final String newName = PhotoUtils.getUploadPhotoName(url, newUrl);
                        mHeadUrl = "http://media.example/" + newName;
                        PhotoUtils.getImageToView(this, newName, newUrl);


                        picIndex++;
                        Bitmap bitmap = BitmapFactory.decodeFile(newUrl);
                        bitmap = ImageUtil.resize(bitmap, 300f, 300f);
                        // The span draws the picture over the literal img tag text. The editor
                        // therefore shows a picture, while its text, and so the submitted content,
                        // holds the tag.
                        ImageSpan imageSpan = new ImageSpan(this, bitmap);
                        String tempUrl = "<img src='" + mHeadUrl + "'/>";
                        SpannableString spannableString = new SpannableString(tempUrl);
                        spannableString.setSpan(imageSpan, 0, tempUrl.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int index = demandEditContent.getSelectionStart();
                        Editable edit_text = demandEditContent.getEditableText();
                        // At the end of the text, or with no cursor, the picture goes on its own
                        // line with a newline before and after it. Otherwise two newlines are
                        // inserted at the cursor and the span goes between them; for example,
                        // "abc" with the cursor at 1 becomes "a", newline, picture, newline, "bc".
                        if (index < 0 || index >= edit_text.length()) {
                            demandEditContent.append("\n");
                            edit_text.append(spannableString);
                            demandEditContent.append("\n");
                        } else {
                            edit_text.insert(index, "\n\n");
                            edit_text.insert(index + 1, spannableString);
                        }

                        System.out.println("插入的图片：" + spannableString.toString());


                        String sd = demandEditContent.getText().toString();
                        Log.e("et_answer", sd);


                    }
                    break;
                case 117:
                    // The category screen returns a serializable TypeData under "category"; it
                    // becomes both the submitted category and the shown label.
                    mCategoryData = (TypeData) data.getSerializableExtra("category");
                    tvCate.setText(mCategoryData.getName());
                    break;
                default:
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread for every ObjectEvent posted to the default bus. The dialog is
     * dismissed first whatever the message, and only EventReturnType messages produce a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {

        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            Constants.EventReturnType eventReturnType = (Constants.EventReturnType) commonEvent.getMsg();
            switch (eventReturnType) {

                case UPLOADSUCCESS:
                    dismissProgressDialog();
                    ToastUtils.show("图片上传成功");
                    break;

                case UPLOADFAIL:
                    dismissProgressDialog();
                    ToastUtils.show("图片上传失败");
                    break;

                case ERROR:
                    ToastUtils.show("修改失败");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer delivers events to the closed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds every img tag in the content and queues its URL in urls when no decodable file with
     * the same name exists under /mnt/sdcard. For "x<img src='a/b.png'/>y", the tag runs to "/>",
     * the URL is the text between its first and last single quote, "a/b.png", and the file looked
     * up is /mnt/sdcard/b.png.
     */
    private void loadImg(String content) {

        if (!TextUtils.isEmpty(content)) {
            String tempContent = content;
            while (true) {
                int index = tempContent.indexOf("<img src=");
                if (index < 0) {
                    break;
                }
                try {
                    tempContent = tempContent.substring(index);
                    final String img = tempContent.substring(0, tempContent.indexOf("/>") + 2);

                    String imgUrl = img.substring(img.indexOf("'") + 1, img.lastIndexOf("'"));

                    String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    String path = "/mnt/sdcard/" + fileName;
                    Bitmap tempBitmap = BitmapFactory.decodeFile(path);
                    if (tempBitmap == null) {
                        urls.add(imgUrl);
                    }

                    // Continues after the tag's "/>", so the next indexOf finds the following tag.
                    tempContent = tempContent.substring(tempContent.indexOf("/>") + 2);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * 解析内容
     *
     * @param content
     */
    private void parseContent(String content) {

        // Rebuilds the editor content in order. Text before each tag is appended as is, and the
        // tag itself is appended with an ImageSpan of the saved file, or pic_default when no file
        // decodes. The text after the last tag is appended once no tag remains. The tag text stays
        // under the span, so a later submit sends the same markup back.
        if (!TextUtils.isEmpty(content)) {
            String tempContent = content;
            while (true) {
                int index = tempContent.indexOf("<img src=");
                if (index < 0) {
                    demandEditContent.append(tempContent);
                    break;
                }
                demandEditContent.append(tempContent.substring(0, index));
                demandEditContent.getText().toString();
                try {
                    tempContent = tempContent.substring(index);
                    final String img = tempContent.substring(0, tempContent.indexOf("/>") + 2);
                    String imgUrl = img.substring(img.indexOf("'") + 1, img.lastIndexOf("'"));

                    String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    SpannableString spannableString = new SpannableString(
                            img);
                    String path = "/mnt/sdcard/" + fileName;
                    Bitmap tempBitmap = BitmapFactory.decodeFile(path);
                    if (tempBitmap == null) {
                        tempBitmap = BitmapFactory.decodeResource(
                                this.getResources(),
                                R.drawable.pic_default);
                    }
                    // The saved picture and the placeholder both go through the same 300 by 300
                    // resize that inserted photos use.
                    Bitmap bitmap = ImageUtil.resize(tempBitmap, 300f, 300f);
                    ImageSpan imageSpan = new ImageSpan(this, bitmap);

                    spannableString.setSpan(imageSpan, 0,
                            img.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Editable edit_text = demandEditContent.getEditableText();
                    edit_text.append(spannableString);

                    tempContent = tempContent.substring(tempContent
                            .indexOf("/>") + 2);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            }
        }
    }

    /**
     * Box that downloaded pictures are fitted into: half the display width, and 1.5 times that as
     * the height. A display 1080 pixels wide gives 540 by 810.
     */
    public Rect getDefaultImageBounds(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int newwidth = display.getWidth() / 2;
        int newheight = newwidth * 3 / 2;


        return new Rect(0, 0, newwidth, newheight);
    }

    /**
     * Downloads one picture URL off the main thread and saves it under /mnt/sdcard. Back on the
     * main thread it counts down mLoadCount, so the last task to finish triggers parseContent.
     */
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Holds the placeholder passed in, replaced by the downloaded bitmap on success.
         */
        Bitmap urlDrawable;

        public ImageGetterAsyncTask(Bitmap drawable) {
            this.urlDrawable = drawable;

        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // Every download counts down, a failed one too (parseContent shows the default
            // picture for it). The one that brings the count to zero parses the content on the
            // main thread, after every saved file is in place.
            mLoadCount = mLoadCount - 1;
            if (mLoadCount == 0) {
                parseContent(mArticleInfo.getContent());
            }
            if (result != null) {
                this.urlDrawable = result;
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String source = params[0];
            return fetchDrawable(source);
        }

        /**
         * Returns null if the URL cannot be opened or decoded. The scale factor is the larger of
         * the width and height ratios to getDefaultImageBounds, never below 1, so pictures only
         * shrink. With 540 by 810 bounds, a 1080 by 810 picture gives ratios 2 and 1, so a factor
         * of 2 and bounds of 540 by 405; a 200 by 100 picture keeps its size.
         */
        public Bitmap fetchDrawable(String url) {
            Bitmap bitmap = null;
            Drawable drawable;
            try {
                URL Url = new URL(url);
                drawable = Drawable.createFromStream(Url.openStream(), "");
            } catch (Exception e) {
                return null;
            }
            if (drawable == null) return null;
            Rect bounds = getDefaultImageBounds(DemandEditActivity.this);

            int newwidth = bounds.width();
            int newheight = bounds.height();
            double fx = ((double) drawable.getIntrinsicWidth()) / newwidth;
            double fy = ((double) drawable.getIntrinsicHeight()) / newheight;
            double factor;
            if (fx > fy) {
                factor = fx;
            } else {
                factor = fy;
            }
            if (factor < 1) {
                factor = 1;
            }
            newwidth = (int) (drawable.getIntrinsicWidth() / factor);
            newheight = (int) (drawable.getIntrinsicHeight() / factor);
            drawable.setBounds(0, 0, newwidth, newheight);
            // The bounds only affect drawing; the bitmap taken here, and the one saved, keep the
            // downloaded pixel size.
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();


            // Saving under the URL's file name is what lets parseContent find the picture on disk
            // afterwards.
            saveBitmap(bitmap, url);

            return bitmap;
        }
    }

    /**
     * Writes the bitmap to /mnt/sdcard under the last path segment of the URL, replacing any
     * existing file. PNG is lossless, so the quality value of 90 is ignored. Write errors are only
     * printed, and parseContent then falls back to pic_default for that picture.
     */
    public void saveBitmap(Bitmap bitmap, String imgUrl) {
        String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);

        File f = new File("/mnt/sdcard/", fileName);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
