/*
 * Copies the logged-in user's nickname and avatar for the chat UI: the nickname into
 * currentUserNick, and both into usersShare under "<id>_Name" and "<id>_Img".
 */
package com.braroro.jieyayouxuan.parse;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.ui.model.UserData;

/**
 * 当前用户的聊天资料（昵称、头像），存入 MyApplication.usersShare 供聊天界面读取
 */
public class UserProfileManager {

    public void asyncGetCurrentUserInfo() {
        UserData user = MyApplication.userData;
        // With no logged-in user, nothing changes.
        if (user == null) {
            return;
        }
        // Nulls are stored as empty strings. For example, user "42" with no avatar stores "42_Img"
        // as "".
        String nick = user.getNickname() == null ? "" : user.getNickname();
        MyApplication.currentUserNick = nick;
        MyApplication.usersShare.edit()
                .putString(user.getId() + "_Name", nick)
                .putString(user.getId() + "_Img", user.getHeaderImg() == null ? "" : user.getHeaderImg())
                .commit();
    }
}
