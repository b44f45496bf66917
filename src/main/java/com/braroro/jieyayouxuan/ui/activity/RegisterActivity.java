/*
 * Registers a user by phone, or signs them in through WeChat, QQ or Sina, and then opens the main
 * screen. A phone sign-up runs validation and a phone-format check, then the register request,
 * then a login request with the same phone and MD5-hashed password. The third-party path gets the
 * platform profile from UMShareAPI and posts it to QWXLogin. Both paths end in initUserData, and
 * the progress dialog stays up until the EventBus subscriber receives a result or a request fails.
 * A Handler drives the resend countdown, and a TextWatcher enables the send-code and register
 * buttons from the field contents.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.DemoHelper;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.db.DemoDBManager;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.QWXData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.braroro.jieyayouxuan.utils.VerifyUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class RegisterActivity extends BaseActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The NotEmpty messages are reported when a field is blank; validation is started by
     * validator.validate() from the register button and, on success, continues in
     * onValidationSucceeded.
     */
    @NotEmpty(message = "手机号不能为空")
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @NotEmpty(message = "验证码不能为空")
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_send_code)
    TextView tvSendCode;
    @NotEmpty(message = "密码不能为空")
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.btn_register)
    Button btnRegister;
    @InjectView(R.id.tv_agreement)
    TextView tvAgreement;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.ll_pwd)
    LinearLayout llPwd;
    @InjectView(R.id.ll_code)
    LinearLayout llCode;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.ll_base_title)
    RelativeLayout llBaseTitle;
    @InjectView(R.id.et_invite_code)
    EditText etInviteCode;
    @InjectView(R.id.ll_invite_code)
    LinearLayout llInviteCode;

    LoginActivity mActivity;
    private String currentUsername;
    private String currentPassword;
    /**
     * waitTime is the countdown length in seconds and totalTime is the running count. The text
     * watcher treats totalTime == waitTime as "no countdown running".
     */
    private final int waitTime = 60;
    private int totalTime = waitTime;
    private boolean autoLogin = false;
    private boolean first = false;
    private boolean donotFinish = false;

    /**
     * Password-visibility state, passed to CommonUtils.ivPwdControl on each tap of the eye icon
     * and replaced by its return value.
     */
    private int ivPwdControlMethod = 0;
    private IWXAPI api;
    private UMShareAPI mShareAPI;
    private SHARE_MEDIA mShareType;
    /**
     * Platform user id from the last completed third-party authorization; it is sent as the open
     * id to QWXLogin.
     */
    String openID;
    /**
     * Optional value from the launching intent, sent only with the SMS code request; it stays null
     * when the extra is absent.
     */
    private String inviteOrUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView, since the injector looks up every view in the
        // inflated layout and fails on a missing one.
        ButterKnife.inject(this);

        initSystemBar(this, R.color.white);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        mShareAPI = UMShareAPI.get(this);
        llBaseTitle.setBackgroundColor(getResourcesColor(R.color.white));
        iv_back.setImageResource(R.drawable.umeng_update_close_bg_normal);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.white));
        // hasExtra guards the read, so inviteOrUrl stays null when the activity is started without
        // the extra.
        tvTitle.setTextColor(getResourcesColor(R.color.text_level_one));   if(getIntent().hasExtra("inviteOrUrl")){
            inviteOrUrl  =  getIntent().getExtras().getString("inviteOrUrl");
        }
        tvTitle.setText("注册");
        // All three fields share one watcher, so any edit re-evaluates both buttons from the full
        // current contents.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing all pending messages stops the countdown from rescheduling itself and touching
        // views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_send_code, R.id.btn_register, R.id.iv_pwd_control, R.id.iv_logi_qwei, R.id.iv_logi_qqq, R.id.iv_logi_qxin, R.id.tv_go2login, R.id.tv_agreement})
    public void onClick(View view) {

        // Every bound click arrives here and is dispatched by view ID.
        switch (view.getId()) {
            case R.id.tv_send_code:
                getSms();
                break;
            case R.id.btn_register:
                // Register does not call the server directly; field validation runs first.
                validator.validate();
                break;
            case R.id.iv_pwd_control:
                // The helper returns the new visibility state, which must be stored back so the
                // next tap toggles from it.
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.iv_logi_qwei:
                mShareType = SHARE_MEDIA.WEIXIN;
                // The profile arrives later through authListener, which depends on
                // onActivityResult forwarding the platform's result to the share SDK.
                UMShareAPI.get(this).getPlatformInfo(this, mShareType, authListener);

                break;
            case R.id.iv_logi_qqq:
                mShareType = SHARE_MEDIA.QQ;
                UMShareAPI.get(this).getPlatformInfo(this, mShareType, authListener);
                break;
            case R.id.iv_logi_qxin:
                mShareType = SHARE_MEDIA.SINA;
                UMShareAPI.get(this).getPlatformInfo(this, mShareType, authListener);
                break;
            case R.id.tv_go2login:
                // Only closes this screen; no result is set.
                finish();
                break;
             case R.id.tv_agreement:
                 go2Agremment();
                 break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK finish the authorization started in onClick and deliver it
        // to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drives the third-party path: onStart shows the dialog, while onError and onCancel close it.
     * onComplete closes it too, then hands the profile to QWXLogin, which opens it again.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
            ToastUtils.show("成功了");
            String temp = "";
            // only the keys are logged, the values may hold access tokens
            for (String key : data.keySet()) {
                temp = temp + key + "\n";
            }
            Log.e("tag", temp);
            // The platform user id, read from the key uid, identifies the account to the server.
            openID = data.get("uid");
            QWXData user = new QWXData();
            user.setOpenId(openID);
            // Type codes sent to the server are WeChat 1, QQ 2 and Sina 3; onClick only requests
            // these three platforms, so one branch always matches.
            if (platform == SHARE_MEDIA.QQ) {
                user.setType("2");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                user.setType("1");
            } else if (platform == SHARE_MEDIA.SINA) {
                user.setType("3");
            }
            user.setNickname(data.get("name"));
            user.setHeaderImg(data.get("iconurl"));

            QWXLogin(user);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissProgressDialog();
            ToastUtils.show("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
            ToastUtils.show("取消了");
        }
    };

    /**
     * Sends the third-party profile to the server; success continues in initUserData with the
     * dialog still open, and failure only closes the dialog.
     */
    public void QWXLogin(QWXData userParams) {
        showProgressDialog();
        RetrofitUtil.getAPIService().QWXLogin(userParams).enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData response) {
                initUserData(response);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        // Validation only checks for blank fields, so the phone format is checked here before any
        // request is sent.
        if (VerifyUtil.isMobileNO(etPhone.getText().toString().trim()) == false) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        }
        register();
    }

    private void getSms() {
        // The same format check guards the code request, so no code request goes out with a
        // malformed number.
        if (VerifyUtil.isMobileNO(etPhone.getText().toString().trim()) == false) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        }
        showProgressDialog();
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        // The request is tagged with the REGISTER send type and carries inviteOrUrl, which may be
        // null.
        userParams.setType(Constants.MsgSendType.REGISTER.toString());
        userParams.setInviteOrUrl(inviteOrUrl);
        RetrofitUtil.getAPIService().getCode(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("验证码发送成功");
                // The button is disabled before the countdown starts, and the watcher keeps it
                // disabled while totalTime differs from waitTime.
                tvSendCode.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
                tvSendCode.setEnabled(false);
                Message msg = new Message();
                msg.what = 1;
                // what = 1 starts the countdown tick in handler, which then reschedules itself
                // every second.
                handler.sendMessage(msg);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void register() {
        showProgressDialog();
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        // The password is sent as its MD5 hash; login and initUserData hash the same field the
        // same way, so the stored values match.
        userParams.setPassword(MD5Util.md5(etPwd.getText().toString()));
        userParams.setCode(etCode.getText().toString());
        userParams.setInviteCode(etInviteCode.getText().toString());
        // The city comes from the application-wide MyApplication.cityId, not from this screen.
        userParams.setCityId(MyApplication.cityId);
        RetrofitUtil.getAPIService().register(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String baseData) {
                LE("注册成功了");
                 // On successful registration, login runs at once with the same phone and
                 // password, and the dialog stays open across both requests.
                 login();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
  /**
   * Opens the agreement page in WebActivity, passing its address in the url extra.
   */
  private void go2Agremment(){
        Intent intent  = new Intent(RegisterActivity.this,WebActivity.class);
      intent.putExtra("url",Constants.GETAGGREMENT);
        startActivity(intent);
  }
    private void login() {
        // The phone is saved globally before the request is sent, so it is stored even if login
        // fails.
        MyApplication.setIphone(etPhone.getText().toString());
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        userParams.setPassword(MD5Util.md5(etPwd.getText().toString()));
        RetrofitUtil.getAPIService().login(userParams).enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData response) {
                // The dialog remains open here, because initUserData does not dismiss it.
                initUserData(response);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces the global user. After a phone login the password hash and phone come from the
     * local fields; a third-party login leaves the fields empty and keeps the response's. The
     * dialog is not dismissed here.
     */
    private void initUserData(UserData userData) {
        MyApplication.userData = userData;
        if (etPhone.getText().length() > 0) {
            MyApplication.userData.setPassword(MD5Util.md5(etPwd.getText().toString()));
            MyApplication.setIphone(etPhone.getText().toString());
            MyApplication.userData.setPhone(etPhone.getText().toString());
        }
        MyApplication.getInstance().initJPush();
        // This screen only moves on once helloEventBus receives SUCCESS; until then the dialog
        // stays visible.
        CommonHttp.getUserInfo(userData.getId());

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Send code is enabled only for an 11-character phone with no countdown running; for
            // example, with 11 digits but totalTime at 42 the button stays gray.
            if (etPhone.getText().toString().length() == 11 && totalTime == waitTime) {
                tvSendCode.setEnabled(true);
                tvSendCode.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
            } else {
                tvSendCode.setEnabled(false);
                tvSendCode.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
            }

            // Register needs an 11-character phone and a non-empty password and code; the invite
            // code is optional and is not checked.
            if (etPhone.getText().toString().length() == 11 && etPwd.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                btnRegister.setEnabled(true);
                btnRegister.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
            } else {
                btnRegister.setEnabled(false);
                btnRegister.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Registering in onResume and unregistering here means events are received only while this
        // screen is in front.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    private void loginHX() {
        Log.d("LD", "注册完成开始登录环信~~~~~~~~~~~~~~~~~~" + MyApplication.userData.getId());
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(etPhone.getText().toString());
        EMClient.getInstance().login(MyApplication.userData.getId(), "123456", new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("LD", "注册完成---登陆环信成功");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyApplication.getInstance().setTestDataUserName(etPhone.getText().toString());
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim());

                if (!updatenick) {
                    Log.e("LD", "update current user nick fail");
                }
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                runOnUiThread(new Runnable() {
                    public void run() {

                        dismissProgressDialog();
                        ToastUtils.show("登录成功");
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        intent.putExtra("needFinishOther", true);
                        startActivity(intent);
                        finish();

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LD", "login: onProgress:" + progress + "---" + status);
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("LD", "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Counts down the resend timer on the main thread. Starting from 60, the button shows 60, 59
     * and so on down to 0, one value per second. When totalTime reaches -1, the next message has
     * what = 0. A second later the default branch restores totalTime and re-enables the button,
     * about 62 seconds after the code was sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Message message = new Message();
                    // Using >= 0 lets zero be shown before the reset message is queued.
                    if (totalTime >= 0) {
                        tvSendCode.setText(getResourcesString(R.string.reget_sms, totalTime));
                        totalTime--;
                        message.what = 1;
                    } else {
                        message.what = 0;
                    }
                    handler.sendMessageDelayed(message, 1000);
                    break;
                default:
                    // Putting totalTime back to waitTime is what lets the text watcher enable the
                    // button again.
                    totalTime = waitTime;
                    tvSendCode.setEnabled(true);
                    tvSendCode.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
                    tvSendCode.setText(R.string.txt_send_code);
                    break;
            }
        }
    };


    /**
     * 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        // Every event closes the dialog, including events whose message is not an EventReturnType,
        // which are otherwise ignored.
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            switch ((Constants.EventReturnType) commonEvent.getMsg()) {
                case SUCCESS:
                    Log.d("LD", "这是注册页面的登陆-------------------");
                    dismissProgressDialog();
                    ToastUtils.show("登录成功");
                    Intent intent = new Intent(this, MainActivity.class);
                    // MainActivity receives needFinishOther, and this screen finishes, so going
                    // back does not return to registration.
                    intent.putExtra("needFinishOther", true);
                    startActivity(intent);
                    finish();
                    break;
                case ERROR:
                    // On failure the screen stays open with the fields intact, so the user can try
                    // again.
                    ToastUtils.show("登录失败");
                    break;
            }
        }
    }


}
