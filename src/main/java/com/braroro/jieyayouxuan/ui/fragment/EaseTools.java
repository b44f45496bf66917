/*
 * Fills a chat user's name and avatar views from the MyApplication.usersShare preferences. When
 * that store has no name key for the id, it first fetches the user through EaseUserTools.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.easewidget.EaseUserTools;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

/**
 * 显示聊天用户的昵称和头像：先读 MyApplication.usersShare，没有则向服务器查询后再显示
 */
public class EaseTools {

    public static void getUser(Context context, final String userId, final TextView name, final ImageView avatar) {
        if (MyApplication.usersShare.contains(userId + "_Name")) {
            show(userId, name, avatar);
            return;
        }
        // The handler runs on the main looper, so show updates the views on the UI thread; any
        // message other than what == 1 leaves the views unchanged.
        EaseUserTools.getSingerUser(context, userId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    show(userId, name, avatar);
                }
            }
        });
    }

    private static void show(String userId, TextView name, ImageView avatar) {
        SharedPreferences sp = MyApplication.usersShare;
        String bName = sp.getString(userId + "_bName", "");
        String nick = sp.getString(userId + "_Name", "");
        // A "_bName" value wins over the nickname, which wins over the raw id. With "_bName" empty
        // and "_Name" set to "abc" the text is "abc"; with both empty it is the user id.
        name.setText(!bName.equals("") ? bName : !nick.equals("") ? nick : userId);
        new MyImageLoader(R.drawable.sign_icon).displayImage(sp.getString(userId + "_Img", ""), avatar);
    }
}
