/*
 * Password confirmation screen. submit sends the MD5Util.md5 hash of the typed password through
 * checkPwd. Only on success does it set RESULT_OK and close, and OrderOprActivity waits for that
 * before confirming receipt. On failure the screen stays open with no result set.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 输入密码确认（支付、确认收货前）；服务端校验通过后返回 RESULT_OK
 */
public class SurePwdActivity extends BaseActivity {

    private EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("输入密码");
        etPwd = findViewById(R.id.et_pwd);
    }

    public void submit(View v) {
        // Not trimmed, unlike the other forms, so leading or trailing spaces are part of the
        // password.
        String pwd = etPwd.getText().toString();
        if (pwd.isEmpty()) {
            ToastUtils.show("请输入密码");
            return;
        }
        showProgressDialog();
        UserParams params = new UserParams();
        // Only the hash goes into the request; the plain text stays in the field.
        params.setPassword(MD5Util.md5(pwd));
        RetrofitUtil.getAPIService().checkPwd(params).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // The screen stays open for another try. Leaving with back returns
                // RESULT_CANCELED, so the caller sends nothing.
                dismissProgressDialog();
            }
        });
    }
}
