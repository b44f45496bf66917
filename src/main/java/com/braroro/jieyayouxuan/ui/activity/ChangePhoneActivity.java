/*
 * Changes the account phone number in two steps: sendCode requests an SMS code for the new number,
 * then submit sends the number, the code and the pwd extra to changePhone. Both steps go through
 * phoneParams for the shared length check. On success the new number goes into MyApplication's
 * userData and setIphone before the screen closes.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 更换手机号：extra "pwd" 为已验证密码的 MD5，新手机号需短信验证码
 */
public class ChangePhoneActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
    }

    /**
     * Shows a toast and returns null unless the input is exactly 11 characters long; only the
     * length is checked, not the digits. Callers must stop on null.
     */
    private UserParams phoneParams() {
        if (etPhone.length() != 11) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return null;
        }
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        return userParams;
    }

    public void sendCode(View v) {
        UserParams userParams = phoneParams();
        if (userParams == null) {
            return;
        }
        userParams.setType(Constants.MsgSendType.CHANGEPHONE.toString());
        showProgressDialog();
        RetrofitUtil.getAPIService().getCode(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("验证码发送成功");
                // The countdown on tvSendCode starts only after the server accepts the send
                // request.
                Tools.countDownSms(tvSendCode);
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    public void submit(View v) {
        final UserParams userParams = phoneParams();
        if (userParams == null) {
            return;
        }
        // The code is only checked for being non-empty; its format is left to the server.
        if (etCode.length() == 0) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        // Captured before the request, so the stored number matches what was sent even if the
        // field changes while waiting.
        final String phone = etPhone.getText().toString();
        userParams.setCode(etCode.getText().toString());
        // Taken unchanged from the launching intent; this screen never asks for the password.
        userParams.setPassword(getIntent().getStringExtra("pwd"));
        showProgressDialog();
        RetrofitUtil.getAPIService().changePhone(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                // The in-memory user data and MyApplication.setIphone both get the new number, and
                // only after the server confirms.
                MyApplication.userData.setPhone(phone);
                MyApplication.setIphone(phone);
                ToastUtils.show("更换手机号成功");
                finish();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
