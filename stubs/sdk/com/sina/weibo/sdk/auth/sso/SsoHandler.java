// Stand-in for the Weibo SDK's SsoHandler: no Weibo sign-in is ever pending, so a result has nothing to complete.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
