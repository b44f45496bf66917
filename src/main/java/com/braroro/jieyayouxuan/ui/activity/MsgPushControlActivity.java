/*
 * Push-message switch: it starts from the boolean "msgPush" in MyApplication.usersShare, which is
 * true when never saved. Each toggle writes the new value back and then calls
 * MyApplication.initJPush again.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;

/**
 * 消息推送开关，存于 MyApplication.usersShare 的 "msgPush"
 */
public class MsgPushControlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_push_control);
        ((TextView) findViewById(R.id.tv_title)).setText("消息推送");
        CompoundButton cbPush = findViewById(R.id.cb_push);
        cbPush.setChecked(MyApplication.usersShare.getBoolean("msgPush", true));
        cbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit() writes synchronously, so the new value is already stored when initJPush
                // is called on the next line.
                MyApplication.usersShare.edit().putBoolean("msgPush", isChecked).commit();
                MyApplication.getInstance().initJPush();
            }
        });
    }
}
