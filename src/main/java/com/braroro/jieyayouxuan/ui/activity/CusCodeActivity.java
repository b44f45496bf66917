package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;

/**
 * 我的二维码：显示本人的邀请码
 */
public class CusCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_code);
        ((TextView) findViewById(R.id.tv_title)).setText("我的二维码");
        ((TextView) findViewById(R.id.tv_code)).setText(MyApplication.userData.getInviteCode());
    }
}
