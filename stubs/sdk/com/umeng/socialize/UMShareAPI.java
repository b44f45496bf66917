// Stand-in for Umeng's UMShareAPI: sign-in answers at once with this device's identity on the platform (a per-install id kept in SharedPreferences).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences sp = activity.getSharedPreferences("umeng_signin", Context.MODE_PRIVATE);
        String id = sp.getString("device", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device", id).commit();
        }
        String name = platform == SHARE_MEDIA.WEIXIN ? "微信用户" : platform == SHARE_MEDIA.SINA ? "微博用户" : "QQ用户";
        Map<String, String> data = new HashMap<>();
        data.put("uid", platform.name().toLowerCase() + "_" + id);
        data.put("name", name + id.substring(0, 4));
        data.put("iconurl", "");
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // sign-in and share answer at once, so no result is ever pending here
    }

    public void release() {
        // holds no activity
    }
}
