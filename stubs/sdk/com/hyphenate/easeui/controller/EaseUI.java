// Stand-in for EaseUI's EaseUI singleton: holds the user profile provider and the notifier.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static final EaseUI instance = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return instance;
    }

    /** Gives the notifier the application context it sounds through. */
    public void init(Context context) {
        notifier.init(context.getApplicationContext());
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
