/*
 * Shows the signed-in user's account details from MyApplication.userData and lets each one be
 * edited. onCreate sets the layout, creates the image loader, binds views, builds the date picker
 * and then fills the rows, loading the VIP goods list only when the VIP end date is still ahead of
 * now. Row clicks open other screens for a result or show the date picker, and onActivityResult
 * writes the returned text into the matching row. Avatar and last-date changes finish
 * asynchronously: upload and profile-update outcomes arrive as ObjectEvent on the main thread in
 * helloEventBus, where isTime tells which change a SUCCESS belongs to.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.ui.model.VipGoodData;
import com.braroro.jieyayouxuan.utils.DateUtils;
import com.braroro.jieyayouxuan.utils.HaliaPermissionsUtils;
import com.braroro.jieyayouxuan.utils.MyImageLoader;
import com.braroro.jieyayouxuan.utils.PhotoUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * @Description:有关账户管理的修改
 */
public class UserInfoEditActivity extends BaseActivity {

    private static final String TAG = "UserInfoEditActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.civ_user_pic)
    CircleImageView civUserPic;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.rl_name)
    RelativeLayout rlName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_phone)
    TextView tv_phone;
    @InjectView(R.id.rl_sex)
    RelativeLayout rlSex;
    @InjectView(R.id.rl_pic)
    RelativeLayout rlPic;
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_doc)
    TextView tvDoc;
    @InjectView(R.id.rl_doc)
    RelativeLayout rlDoc;
    @InjectView(R.id.ll_vip)
    LinearLayout llVip;
    @InjectView(R.id.rl_last_date)
    RelativeLayout rlLastDate;
    @InjectView(R.id.tv_last_date)
    TextView tvLastDate;
    @InjectView(R.id.rl_step)
    RelativeLayout rlStep;
    @InjectView(R.id.tv_step)
    TextView tvStep;
    @InjectView(R.id.rl_spec)
    RelativeLayout rlSpec;
    @InjectView(R.id.tv_spec)
    TextView tvSpec;
    /**
     * Created in onCreate with the default head drawable before initData first uses it to show the
     * avatar.
     */
    private MyImageLoader myImageLoader;
    /**
     * Set true when the date picker sends an update and cleared on SUCCESS or ERROR; while false,
     * a SUCCESS event is treated as the avatar update finishing.
     */
    private boolean isTime = false;
    // VIP专区列表
    private List<VipGoodData> goodList = new ArrayList<>();
    private String mSpec = "";

    /**
     * Order matters: the layout must be set before inject finds views, and the loader and bound
     * fields must exist before initData reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_edit);
        myImageLoader = new MyImageLoader(R.drawable.default_head);
        ButterKnife.inject(this);
        initCustomTimePicker();
        initData();

    }

    /**
     * Events are received only between onResume and onPause, so an update result posted while
     * another screen is in front is not delivered here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only fills the screen from cached user data; the one network call made is the VIP goods
     * fetch.
     */
    private void initData() {
        tvTitle.setText("账户管理");
        myImageLoader.displayImage(
                MyApplication.userData.getHeaderImg(), civUserPic);
        tvName.setText(MyApplication.userData.getNickname());
        // Any sex value other than TYPE_MALE shows the female text.
        if (MyApplication.userData.getSex() == Constants.TYPE_MALE) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvDoc.setText(MyApplication.userData.getMyDoctorName());
        Log.d("LD", "账户管理:" + MyApplication.userData.getPhone() + "====" + MyApplication.getIphone());
        // The phone row shows MyApplication.getIphone(), not userData's phone; the log line prints
        // both for comparison.
        tv_phone.setText(MyApplication.getIphone());
        llVip.setVisibility(View.VISIBLE);
        // The end date is parsed in yyyy-MM-dd HH:mm:ss and the local timestamp subtracted; e.g.
        // an end date one second ahead gives +1000 ms, so the VIP rows are filled and goods
        // fetched. Otherwise those rows keep their layout text although llVip is shown.
        if (DateUtils.transferStringDateToLong("yyyy-MM-dd HH:mm:ss",
                MyApplication.userData.getVipEndDate()) - DateUtils.getLocalTimestamp() > 0) {
            tvLastDate.setText(MyApplication.userData.getLastMenstrualDate());
            tvStep.setText(MyApplication.userData.getMenstrualStep());
            tvSpec.setText(MyApplication.userData.getSpecName());
            mSpec = MyApplication.userData.getSpecName();
            // Runs asynchronously; until the response arrives goodList stays empty, so opening the
            // spec screen earlier passes an empty list.
            RetrofitUtil.getAPIService().getVipGoodList().enqueue(new CustomerCallBack<List<VipGoodData>>() {
                @Override
                public void onResponseResult(List<VipGoodData> response) {
                    // Clearing before addAll replaces the list rather than appending a second
                    // copy.
                    goodList.clear();
                    goodList.addAll(response);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {

                }
            });
        }

    }

    /**
     * One handler for all eight rows, dispatching on the clicked view's id. The Intent is created
     * up front and filled per case; the picture and last-date cases never use it.
     */
    @OnClick({R.id.rl_pic, R.id.rl_name, R.id.rl_sex, R.id.rl_address, R.id.rl_doc
            , R.id.rl_last_date, R.id.rl_step, R.id.rl_spec})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_pic:
                // SelectPhotoActivity is opened only once camera permission is granted; its result
                // returns under REQUEST_IMAGE.
                HaliaPermissionsUtils.getInstance().launchCamera(this, new HaliaPermissionsUtils.HaliaPermissionsCallBack() {
                    @Override
                    public void onHaliaPermissionsReady() {

                    }

                    @Override
                    public void onHaliaPermissionsSuccess() {
                        //拥有相机权限
                        Intent intent = new Intent();
                        intent.setClass(UserInfoEditActivity.this,
                                SelectPhotoActivity.class);
                        // 是否是头像
                        intent.putExtra("isHeadImg", false);
                        intent.putExtra("isNight", true);
                        intent.putExtra("isMulitSeleted", true);
                        intent.putExtra("maxSize", 1);
                        intent.putExtra("nowSize", 0);
                        startActivityForResult(intent, Constants.REQUEST_IMAGE);
                    }

                    @Override
                    public void onHaliaPermissionsFailure() {

                    }
                });

                break;
            case R.id.rl_name:
                intent.setClass(this, UserEditActivity.class);
                // Passes the edit type as the enum's string name plus the name currently shown;
                // the edited value comes back under RESULT_NICKNAME_CODE.
                intent.putExtra("type", Constants.EditType.NICKNAME.toString());
                intent.putExtra("data", tvName.getText().toString());
                startActivityForResult(intent, Constants.RESULT_NICKNAME_CODE);
                break;
            case R.id.rl_sex:
                intent.setClass(this, SelectSexActivity.class);
                // Sends the stored sex value from userData, not the text shown in the row.
                intent.putExtra("sex", MyApplication.userData.getSex());
                startActivityForResult(intent, Constants.RESULT_SEX_CODE);
                break;
            case R.id.rl_address:
                intent.setClass(this, AddressListActivity.class);
                // Started without a result, so nothing on this screen changes on return.
                intent.putExtra("isEdit", true);
                startActivity(intent);
                break;
            case R.id.rl_last_date:
                // The picker built in onCreate calls onTimeSelect when the user confirms a date.
                mTimePickerView.show();
                break;
            case R.id.rl_step:
                intent.setClass(this, SelectStepActivity.class);
                intent.putExtra("step", MyApplication.userData.getMenstrualStep());
                startActivityForResult(intent, Constants.RESULT_STEP_CODE);
                break;
            case R.id.rl_spec:
                intent.setClass(this, SelectSpecActivity.class);
                // goodList is an ArrayList, so the cast to Serializable holds; the receiver gets
                // whatever goods were loaded by then.
                intent.putExtra("spec", (Serializable) goodList);
                startActivityForResult(intent, Constants.RESULT_SPEC_CODE);
                break;
            case R.id.rl_doc:
                // With no doctor id, null or empty, tapping the row does nothing.
                if (MyApplication.userData.getMyDoctorId() == null || MyApplication.userData.getMyDoctorId().equals("")) {

                } else {
                    intent.setClass(this, CusMyDocActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Built when the cropped photo returns and read later, when the upload and profile-update
     * events arrive, to send and then show the new avatar.
     */
    private String mHeadUrl;

    /**
     * resultCode is not checked; each case acts only when data is non-null, and super is called
     * after every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_IMAGE:
                if (data != null) {
                    // 当选取拍照的图片之后，进入裁剪页面
                    PhotoUtils.getPhoto(data, UserInfoEditActivity.this);
                }
                break;
            case Constants.RESULT_PHOTO_REQUEST_CODE:
                if (data != null) {
                    // The new upload name is turned into the avatar URL before the upload starts,
                    // so event handling can refer to it.
                    String newName = PhotoUtils.getUploadPhotoName();
                    mHeadUrl = "http://media.example/" + newName;
                    // Dismissed by helloEventBus when the next ObjectEvent arrives.
                    showProgressDialog();
                    // 裁剪完成后，返回值，改为更新用户头像
                    PhotoUtils.getImageToView(UserInfoEditActivity.this, newName);

                }
                break;
            case Constants.RESULT_NICKNAME_CODE:
                if (data != null) {
                    String name = data.getExtras().getString(
                            "result");
                    tvName.setText(name);
                    // Only the nickname is written back to userData here; sex, step and spec
                    // change just the displayed text.
                    MyApplication.userData.setNickname(name);
                }
                break;
            case Constants.RESULT_SEX_CODE:
                if (data != null) {
                    String sex = data.getExtras().getString(
                            "result");
                    // Sex, step and spec rows show the returned text as-is.
                    tvSex.setText(sex);
                }
                break;
            case Constants.RESULT_STEP_CODE:
                if (data != null) {
                    String step = data.getExtras().getString(
                            "result");
                    tvStep.setText(step);
                }
                break;
            case Constants.RESULT_SPEC_CODE:
                if (data != null) {
                    String spec = data.getExtras().getString(
                            "result");
                    tvSpec.setText(spec);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The progress dialog is dismissed for every ObjectEvent, even ones whose message is not an
     * EventReturnType and are then ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        if (!(commonEvent.getMsg() instanceof Constants.EventReturnType)) {
            return;
        }
        switch ((Constants.EventReturnType) commonEvent.getMsg()) {
            // e.g. after picking a date, isTime is true, so SUCCESS copies the shown date into
            // userData and clears the flag; after an avatar upload it is false, so the new URL is
            // shown and stored.
            case SUCCESS:
                if (isTime){
                    MyApplication.userData.setLastMenstrualDate(tvLastDate.getText().toString());
                    isTime = false;
                }else {
                    myImageLoader
                            .displayImage(mHeadUrl, civUserPic);
                    MyApplication.userData.setHeaderImg(mHeadUrl);
                }
                    break;
            case ERROR:
                isTime = false;
                ToastUtils.show("修改失败");
                break;
            // Second step of the avatar change: once the image is uploaded, a profile update
            // carrying only the header image is sent, and its outcome comes back as SUCCESS or
            // ERROR.
            case UPLOADSUCCESS:
                UserParams userData = new UserParams();
                userData.setHeaderImg(mHeadUrl);
                CommonHttp.uptUserInfo(userData);
                break;
            case UPLOADFAIL:
                ToastUtils.show("图片上传失败");
                break;
        }
    }

    private TimePickerView mTimePickerView;

    /**
     * Selection starts at now and is limited from one year back up to the present moment, so
     * future dates cannot be picked.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar start_Date = Calendar.getInstance();
        start_Date.add(Calendar.YEAR, -1);
        Calendar end_Date = Calendar.getInstance();
        end_Date.setTimeInMillis(System.currentTimeMillis());
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The row shows the formatted date at once, before the server confirms; userData
                // changes only on SUCCESS.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                tvLastDate.setText(formatter.format(date));

                UserParams userData = new UserParams();
                userData.setLastMenstrualDate(formatter.format(date));
                // Set before the request is sent so the resulting SUCCESS is routed to the date
                // branch.
                isTime = true;
                CommonHttp.uptUserInfo(userData);
            }
        })
                .setDate(selectedDate)
                .setRangDate(start_Date, end_Date)
                .setLayoutRes(R.layout.layout_custime_picker, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        // The custom finish button calls returnData, which triggers onTimeSelect,
                        // and then closes the dialog.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(getResources().getColor(R.color.blueq))
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }


}
