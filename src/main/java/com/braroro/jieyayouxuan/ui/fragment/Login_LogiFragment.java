/*
 * Login page. It checks the phone and password fields and sends an MD5-hashed password to the
 * login API, or asks the Umeng share SDK for a WeChat, QQ or Sina Weibo profile. Phone login and
 * QWXLogin end in the same callback: on success it stores the user in MyApplication, starts JPush,
 * loads user info and posts a LoginRegiInfo of type 0 with the user id; on any error it posts type
 * 1. A fetched third-party profile is not sent from here; it is posted as a type 3 event, and
 * QWXLogin is the method that sends such a profile to the server.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.event.LoginRegiInfo;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.QWXData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * LoginActivityCopy 的登录页：手机号密码登录与第三方登录，结果以 LoginRegiInfo 发出
 */
public class Login_LogiFragment extends Fragment implements View.OnClickListener {

    public SsoHandler mSsoHandler;
    private EditText etPhone;
    private EditText etPwd;
    private ImageView ivPwdControl;
    /**
     * Holds the value CommonUtils.ivPwdControl returned on the last eye-icon tap; that value is
     * passed back in on the next tap.
     */
    private int ivPwdControlMethod = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_logi, container, false);
        etPhone = view.findViewById(R.id.et_phone);
        etPwd = view.findViewById(R.id.et_pwd);
        ivPwdControl = view.findViewById(R.id.iv_pwd_control);
        for (int id : new int[]{R.id.iv_pwd_control, R.id.btn_login, R.id.iv_logi_qwei, R.id.iv_logi_qqq, R.id.iv_logi_qxin}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwd_control:
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.btn_login:
                // The phone must be exactly 11 characters long, and the password only has to be
                // non-empty.
                if (etPhone.length() != 11) {
                    ToastUtils.show(getString(R.string.wrong_phone));
                } else if (etPwd.length() == 0) {
                    ToastUtils.show("密码不能为空");
                } else {
                    login(etPhone.getText().toString(), etPwd.getText().toString());
                }
                break;
            default:
                // Only the three login icons reach this branch, because just five ids get this
                // listener. iv_logi_qwei maps to WeChat, iv_logi_qqq to QQ, and iv_logi_qxin to
                // Sina.
                SHARE_MEDIA platform = v.getId() == R.id.iv_logi_qwei ? SHARE_MEDIA.WEIXIN
                        : v.getId() == R.id.iv_logi_qqq ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA;
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, authListener);
        }
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            QWXData user = new QWXData();
            user.setOpenId(data.get("uid"));
            // The platform is sent as a code string: WeChat "1", QQ "2", Sina "3". The profile
            // fields come from the map keys "uid", "name" and "iconurl".
            user.setType(platform == SHARE_MEDIA.WEIXIN ? "1" : platform == SHARE_MEDIA.QQ ? "2" : "3");
            user.setNickname(data.get("name"));
            user.setHeaderImg(data.get("iconurl"));
            EventBus.getDefault().post(new LoginRegiInfo(3, null, user, platform == SHARE_MEDIA.SINA));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.show("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.show("取消了");
        }
    };

    /** 第三方登录 */
    public void QWXLogin(boolean isWb, QWXData data) {
        // On success, the callback records the current text of this fragment's phone and password
        // fields as the user's phone and hashed password.
        RetrofitUtil.getAPIService().QWXLogin(data)
                .enqueue(callBack(etPhone.getText().toString(), etPwd.getText().toString()));
    }

    /** 手机号密码登录（注册页注册成功后也用它） */
    static void login(String phone, String pwd) {
        UserParams userParams = new UserParams();
        userParams.setPhone(phone);
        // Only the MD5 of the password is sent. Callers pass plain text, which is why
        // Login_RegiFragment hands over what was typed, not a hash.
        userParams.setPassword(MD5Util.md5(pwd));
        RetrofitUtil.getAPIService().login(userParams).enqueue(callBack(phone, pwd));
    }

    private static CustomerCallBack<UserData> callBack(final String phone, final String pwd) {
        return new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData response) {
                MyApplication.userData = response;
                // The stored password is the MD5 of the typed text, the same form that was sent at
                // login.
                response.setPassword(MD5Util.md5(pwd));
                response.setPhone(phone);
                MyApplication.setIphone(phone);
                MyApplication.getInstance().initJPush();
                CommonHttp.getUserInfo(response.getId());
                EventBus.getDefault().post(new LoginRegiInfo(0, response.getId(), null, false));
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // The same failure event is posted for network errors and server errors; neither
                // isNetError nor the error body is passed on.
                EventBus.getDefault().post(new LoginRegiInfo(1, null, null, false));
            }
        };
    }
}
