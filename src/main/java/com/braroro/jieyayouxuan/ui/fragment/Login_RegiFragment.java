/*
 * Registration page. Both buttons first require an 11-character phone. The send-code button
 * requests a REGISTER SMS code and starts a countdown on the button. The register button sends the
 * phone, hashed password, SMS code, invite code and MyApplication.cityId, and on success calls
 * Login_LogiFragment.login with the same phone and typed password, so registration ends in the
 * login page's LoginRegiInfo events.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * LoginActivityCopy 的注册页：手机号、短信验证码、密码、邀请码；注册成功后登录
 */
public class Login_RegiFragment extends Fragment implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPwd;
    private EditText etInviteCode;
    private TextView tvSendCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_regi, container, false);
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        etPwd = view.findViewById(R.id.et_pwd);
        etInviteCode = view.findViewById(R.id.et_invite_code);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(this);
        view.findViewById(R.id.btn_register).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final String phone = etPhone.getText().toString();
        if (phone.length() != 11) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        }
        UserParams userParams = new UserParams();
        userParams.setPhone(phone);
        if (v.getId() == R.id.tv_send_code) {
            userParams.setType(Constants.MsgSendType.REGISTER.toString());
            RetrofitUtil.getAPIService().getCode(userParams).enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    ToastUtils.show("验证码发送成功");
                    // The countdown starts only after the server confirms the code was sent, not
                    // when the button is tapped.
                    Tools.countDownSms(tvSendCode);
                }

                @Override
                public void onResponseError(BaseData error, boolean isNetError) {
                }
            });
            return;
        }
        // The SMS code and password must each have at least one character; the invite code may be
        // empty and is then sent as an empty string.
        if (etCode.length() == 0 || etPwd.length() == 0) {
            ToastUtils.show("验证码和密码不能为空");
            return;
        }
        // Kept as typed because login hashes it itself; passing the hash here would send the MD5
        // of an MD5.
        final String pwd = etPwd.getText().toString();
        userParams.setPassword(MD5Util.md5(pwd));
        userParams.setCode(etCode.getText().toString());
        userParams.setInviteCode(etInviteCode.getText().toString());
        // cityId is whatever value MyApplication holds at the moment of the tap.
        userParams.setCityId(MyApplication.cityId);
        RetrofitUtil.getAPIService().register(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                // phone and pwd were captured at this tap, so later edits to the fields do not
                // change this login.
                Login_LogiFragment.login(phone, pwd);
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }
}
