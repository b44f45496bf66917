/*
 * Thin singleton that forwards chat calls to the Hyphenate client and EaseUI: the login check,
 * logout and notifier access, plus one lazily built UserProfileManager. Apart from that manager it
 * keeps no chat state of its own.
 */
package com.braroro.jieyayouxuan;

import com.braroro.jieyayouxuan.parse.UserProfileManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseNotifier;

/**
 * 环信聊天帮助类：当前聊天用户、退出、通知、用户资料
 */
public class DemoHelper {

    private static DemoHelper instance;
    private UserProfileManager userProManager;

    /**
     * Synchronized, so two threads making the first call at the same time cannot create two
     * instances.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public EaseNotifier getNotifier() {
        return EaseUI.getInstance().getNotifier();
    }

    public void setCurrentUserName(String username) {
        // 聊天会话不按用户名区分，这里不需要记下
    }

    /**
     * Not synchronized: the manager is created on the first call and the same object is returned
     * afterwards.
     */
    public UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }
}
