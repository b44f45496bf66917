/*
 * Singleton gate for the camera permission that reports through a three-method callback. Ready is
 * always called first. Success follows if CAMERA is already granted; otherwise the system is asked
 * for it and failure is reported right away.
 */
package com.braroro.jieyayouxuan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 相机权限：已授权回调成功，否则申请权限并回调失败
 */
public class HaliaPermissionsUtils {

    private static final HaliaPermissionsUtils instance = new HaliaPermissionsUtils();

    public static HaliaPermissionsUtils getInstance() {
        return instance;
    }

    public void launchCamera(Activity activity, HaliaPermissionsCallBack callBack) {
        callBack.onHaliaPermissionsReady();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            callBack.onHaliaPermissionsSuccess();
        } else {
            // Failure fires as soon as the request is issued, before the user answers; the answer
            // reaches the activity's onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            callBack.onHaliaPermissionsFailure();
        }
    }

    public interface HaliaPermissionsCallBack {
        void onHaliaPermissionsReady();

        void onHaliaPermissionsSuccess();

        void onHaliaPermissionsFailure();
    }
}
