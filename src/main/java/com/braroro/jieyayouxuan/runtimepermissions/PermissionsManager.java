/*
 * Singleton that asks, in one system request, for every manifest permission the app does not yet
 * hold. It keeps the PermissionsResultAction until the activity passes the result to
 * notifyPermissionsChange. Only one pending action is held, so a second request before the result
 * arrives replaces it. The activity's onRequestPermissionsResult must call
 * notifyPermissionsChange, or the stored action never runs.
 */
package com.braroro.jieyayouxuan.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请清单中尚未授予的权限，结果转给 PermissionsResultAction
 */
public class PermissionsManager {

    private static PermissionsManager instance;
    private PermissionsResultAction action;

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> needed = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest declares
            // none.
            String[] permissions = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        needed.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With nothing missing, onGranted runs synchronously and no action is stored.
        if (needed.isEmpty()) {
            action.onGranted();
        } else {
            this.action = action;
            // Uses the fixed request code 1; notifyPermissionsChange does not check it.
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), 1);
        }
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        // Ignored when no request is pending or its result has already been handled.
        if (action == null) {
            return;
        }
        PermissionsResultAction current = action;
        // Cleared before any callback runs, so each request notifies exactly once.
        action = null;
        for (int i = 0; i < permissions.length; i++) {
            // Stops at the first refusal. For example, [CAMERA granted, LOCATION denied] calls
            // onDenied(LOCATION) and not onGranted. Empty arrays skip the loop and lead to
            // onGranted.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                current.onDenied(permissions[i]);
                return;
            }
        }
        current.onGranted();
    }
}
