// Stand-in for the Hyphenate chat SDK's EMClient: no chat server; login/logout answer at once through EMCallBack.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private String nick;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * This stub ignores the password and calls onSuccess at once, unlike the Hyphenate SDK, which
     * signs in against its server and reports later.
     */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        chatManager.user = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        nick = null;
        chatManager.logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nickname) {
        nick = nickname;
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
