/*
 * Login screen for phone and password, with a second route through a third-party account. A
 * password login runs btn_login, the validator, onValidationSucceeded, login and loginServer,
 * which posts the phone and an MD5 of the password; a third-party login runs getPlatformInfo,
 * authListener and QWXLogin. Both requests end in initUserData, which stores the returned user in
 * MyApplication and asks CommonHttp for the profile. On that path the progress dialog stays up
 * until helloEventBus gets SUCCESS or ERROR, or until a request error dismisses it. textWatcher
 * keeps the login button disabled until both fields have plausible lengths.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Checked by the validator started from btn_login; onValidationSucceeded, and so login, runs
     * only when etPhone and etPwd both pass.
     */
    @NotEmpty(message = "手机号不能为空")
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @NotEmpty(message = "密码不能为空")
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @InjectView(R.id.ll_base_title)
    RelativeLayout llBaseTitle;

    private boolean autoLogin = false;
    private boolean first = false;
    private boolean donotFinish = false;
    /**
     * Set in login to the raw phone text and the MD5 of the password text, and read by loginServer
     * and loginHX.
     */
    private String currentUsername;
    private String currentPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.inject, which fills llBaseTitle, iv_back
        // and the EditTexts used below from this layout.
        setContentView(R.layout.activity_logins);
        this.initSystemBar(this,R.color.white);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so helloEventBus receives events only
        // while this activity exists.
        EventBus.getDefault().register(this);

        llBaseTitle.setBackgroundColor(getResourcesColor(R.color.white));
        iv_back.setImageResource(R.drawable.umeng_update_close_bg_normal);

        // Unless the starting intent carries a donotFinish extra (any value counts), other
        // activities are closed.
        if(!getIntent().hasExtra("donotFinish")){
            MyApplication.getInstance().finishOtherActivity(this);
        }
        // One watcher serves both fields and rechecks both lengths on every edit, so the order of
        // typing does not matter.
        etPhone.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void goBack(View view) {
        Intent intent=new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Frees the UMShareAPI instance obtained for this activity in onClick and
        // onActivityResult.
        UMShareAPI.get( this ).release();
    }

    @OnClick({R.id.iv_pwd_control, R.id.iv_logi_qwei,R.id.iv_logi_qqq,R.id.iv_logi_qxin,R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.tv_go2main})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_pwd_control://密码可见性控制
                // The toggle state goes in and the new state comes back, so the field must be
                // reassigned each time for the next tap to flip it the other way.
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod , etPwd , ivPwdControl);
                break;
            case R.id.iv_logi_qwei:
                // mShareType only records the chosen platform; authListener branches on its own
                // platform argument.
                mShareType=SHARE_MEDIA.WEIXIN;
                UMShareAPI.get( this ).getPlatformInfo(this,mShareType, authListener);
                break;
            case R.id.iv_logi_qqq:
                mShareType=SHARE_MEDIA.QQ;
                UMShareAPI.get( this ).getPlatformInfo(this,mShareType, authListener);
                break;
            case R.id.iv_logi_qxin:
                mShareType=SHARE_MEDIA.SINA;
                UMShareAPI.get( this ).getPlatformInfo(this,mShareType, authListener);
                break;
            case R.id.btn_login://登录按钮
                // Does not log in directly: the validator checks the @NotEmpty fields and calls
                // onValidationSucceeded when they pass.
                validator.validate();
                break;
            case R.id.tv_forget_pwd://密忘记了密码?
                intent.setClass(this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register://注册
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_go2main://回到首页
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        login();
    }

    /**
     * login 登录
     */
    public void login() {
        // Returns before any state changes or dialog when offline, so currentUsername and
        // currentPassword keep their earlier values.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        currentUsername = etPhone.getText().toString();
        // Only the hash is kept; loginServer sends this value, never the plain text.
        currentPassword = MD5Util.md5(etPwd.getText().toString());

        // loginServer dismisses this dialog itself on a rejected phone number or a request error;
        // on success it stays up until helloEventBus.
        showProgressDialog();
        loginServer();
    }

    /**
     * 登录服务器
     */
    private void loginServer() {
        // The watcher checks only for 11 characters; this applies VerifyUtil.isMobileNO to the
        // trimmed text.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            dismissProgressDialog();
            ToastUtils.show(getString(R.string.wrong_phone));
        } else {
            UserParams userParams = new UserParams();
            userParams.setPhone(currentUsername);
            userParams.setPassword(currentPassword);
            // Asynchronous; onResponseResult hands the user to initUserData, which also serves the
            // third-party route.
            RetrofitUtil.getAPIService().login(userParams).enqueue(new CustomerCallBack<UserData>() {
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

    }

    private int ivPwdControlMethod = 0;
    /**
     * Worked case: an 11-character phone with a 3-character password keeps the button gray and
     * disabled, and a fourth password character enables it with the blue background. A
     * 12-character phone disables it again, because the check is for exactly 11.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (etPhone.getText().toString().length() == 11 &&
                    etPwd.getText().toString().length() >= 4) {
                btnLogin.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 登录环信
     */
    private void loginHX() {
        // Logs the chat client in with the server-side user id from MyApplication.userData, so
        // initUserData must have stored that user first.
        Log.d("LD", "开始登录环信~~~~~~~~~~~~~~~~~~" + currentUsername);
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(MyApplication.userData.getId(),
                //使用环信唯一的的id去的登陆
                "123456",
                new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        //保存当前的用户名字
                        MyApplication.getInstance().setTestDataUserName(currentUsername);
                        // 更新当前用户 的nickname 此方法的作用是在ios离线推送时能够显示用户nick
                        boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                                MyApplication.currentUserNick.trim());
                        // A failed nick update is only logged; the login still proceeds.
                        if (!updatenick) {
                            Log.e("LD", "update current user nick fail");
                        }
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                        // The SDK callback is not assumed to run on the main thread, so the
                        // dialog, toast and navigation are posted to it.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.show("登录成功");
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                // Adds needFinishOther=true for MainActivity, then finish()
                                // removes this screen from the back stack.
                                intent.putExtra("needFinishOther", true);
                                startActivity(intent);
                                finish();

                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.d(TAG, "login: onProgress");
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        // Posted to the UI thread for the same reason; the toast appends the SDK's
                        // message to the Login_failed string.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                LD("环信登陆失败:login: onError: " + code);
                                dismissProgressDialog();
                                Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

    }

    /**
     * 处理用户数据
     * @param userData
     */
    private void initUserData(UserData userData) {
        // Replaces the application-wide user before anything below reads it; initJPush and the log
        // run against this object.
        MyApplication.userData = userData;
        //将密码进行md5的加密在进行保存（第三方登录时输入框为空，保留服务器返回的手机号和密码）
        if (etPhone.getText().length() > 0) {
            MyApplication.userData.setPassword(MD5Util.md5(etPwd.getText().toString()));
            MyApplication.userData.setPhone(etPhone.getText().toString());
            MyApplication.setIphone(etPhone.getText().toString());
        }
        MyApplication.getInstance().initJPush();
        LD("登陆后:"+userData.getId() + "===" + MyApplication.userData.getPhone()
                + "---" + MyApplication.userData.getPhone());
        // Only starts the profile request. Nothing here dismisses the dialog opened by login or
        // QWXLogin; helloEventBus does that on SUCCESS or ERROR.
        CommonHttp.getUserInfo(userData.getId());
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Events whose message is not an
     * EventReturnType are ignored, as are return types other than SUCCESS and ERROR.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {

        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {

            Constants.EventReturnType returnType = (Constants.EventReturnType) commonEvent.getMsg();
            switch (returnType) {
                case SUCCESS:
                    Log.d("LD","这是登陆页面的登陆-------------------");
                    dismissProgressDialog();
                    ToastUtils.show("登录成功");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // Same exit as the chat-login success path: MainActivity with needFinishOther,
                    // then this screen finishes.
                    intent.putExtra("needFinishOther", true);
                    startActivity(intent);
                    finish();
                    break;
                case ERROR:
                    dismissProgressDialog();
                    ToastUtils.show("登录失败");
                    break;
                default:
                    break;
            }
        }
    }

    private SHARE_MEDIA mShareType;
    String openID;
    /**
     * Receives the outcome of getPlatformInfo. onStart shows the dialog and onComplete, onError
     * and onCancel each dismiss it; onComplete then opens another one through QWXLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoginActivity.this.showProgressDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
            ToastUtils.show("成功了");
            String temp = "";
            // Collects the returned keys, one per line, only for the log below.
            for (String key : data.keySet()) {
                temp = temp + key + "\n";
            }

            Log.e("tag", temp);

            // If the platform returned no uid key, openID, and with it the QWXData openId, is
            // null.
            openID= data.get("uid");

            //创建账号对象
            QWXData user = new QWXData();
            user.setOpenId(openID);
            // Platform codes sent to the server are WEIXIN 1, QQ 2 and SINA 3; any other platform
            // leaves the type unset.
            if(platform==SHARE_MEDIA.QQ){
                user.setType("2");
            }else if(platform==SHARE_MEDIA.WEIXIN){
                user.setType("1");
            }else if(platform==SHARE_MEDIA.SINA){
                user.setType("3");
            }
            user.setNickname(data.get("name"));
            user.setHeaderImg(data.get("iconurl"));

            QWXLogin(user);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LoginActivity.this.dismissProgressDialog();
            ToastUtils.show("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LoginActivity.this.dismissProgressDialog();
            ToastUtils.show("取消了");
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so UMShareAPI can finish the authorisation started by
        // getPlatformInfo and report it to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the response the same way as loginServer. Because the phone field is normally empty
     * on this route, initUserData keeps the phone and password from the response.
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
}
