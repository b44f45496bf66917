/*
 * Shows the assigned doctor's name from MyApplication.userData; nothing is fetched, so the name is
 * whatever that cached user data holds.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;

/**
 * 我的医生
 */
public class CusMyDocActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_my_doc);
        ((TextView) findViewById(R.id.tv_title)).setText("我的医生");
        ((TextView) findViewById(R.id.tv_doc)).setText(MyApplication.userData.getMyDoctorName());
    }
}
