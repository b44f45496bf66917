/*
 * Nickname editor, pre-filled from the "data" extra. submit trims the input and rejects an empty
 * name. Otherwise it sends a UserParams carrying only the nickname through uptUserInfo. On success
 * it returns the trimmed name as "result" with RESULT_OK and closes.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.ToastUtils;

/**
 * 修改昵称：保存成功后以 "result" 返回新昵称
 */
public class UserEditActivity extends BaseActivity {

    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        etName = findViewById(R.id.et_name);
        // A missing extra gives null, which TextView shows as an empty field.
        etName.setText(getIntent().getStringExtra("data"));
    }

    public void submit(View v) {
        // final so the callback can return exactly the trimmed name that was sent, not the raw
        // field text.
        final String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show("请输入昵称");
            return;
        }
        UserParams userParams = new UserParams();
        userParams.setNickname(name);
        showProgressDialog();
        RetrofitUtil.getAPIService().uptUserInfo(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("修改成功！");
                // The caller gets the new name directly and does not need to reload the profile to
                // show it.
                setResult(RESULT_OK, new Intent().putExtra("result", name));
                finish();
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // Errors keep the screen and text as they are; leaving without a success returns
                // RESULT_CANCELED.
                dismissProgressDialog();
            }
        });
    }
}
