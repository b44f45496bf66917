/*
 * Changes the login password. Both fields must be non-empty. Each is hashed with MD5Util.md5, and
 * both are sent together to changePwd. On success the new hash replaces the password in
 * MyApplication.userData, then the screen closes.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 修改登录密码：原密码和新密码均以 MD5 提交
 */
public class ChangePwdActivity extends BaseActivity {

    private EditText etOldPwd;
    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etOldPwd = findViewById(R.id.et_old_pwd);
        etPwd = findViewById(R.id.et_pwd);
    }

    public void submit(View v) {
        // Only emptiness is checked; there is no length rule and no confirmation field.
        if (etOldPwd.length() == 0) {
            ToastUtils.show("请输入原密码");
            return;
        }
        if (etPwd.length() == 0) {
            ToastUtils.show("请输入新密码");
            return;
        }
        // Hashed once and kept final, so the same value is both sent and, after success, stored
        // locally.
        final String pwd = MD5Util.md5(etPwd.getText().toString());
        UserParams userParams = new UserParams();
        userParams.setOldPassword(MD5Util.md5(etOldPwd.getText().toString()));
        userParams.setPassword(pwd);
        showProgressDialog();
        RetrofitUtil.getAPIService().changePwd(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                MyApplication.userData.setPassword(pwd);
                ToastUtils.show("修改密码成功");
                finish();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // On error nothing local changes and the screen stays open.
                dismissProgressDialog();
            }
        });
    }
}
