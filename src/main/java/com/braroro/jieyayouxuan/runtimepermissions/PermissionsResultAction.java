/*
 * Callback pair for PermissionsManager: onGranted when every requested permission is held,
 * otherwise onDenied with the first refused one.
 */
package com.braroro.jieyayouxuan.runtimepermissions;

/**
 * 权限申请结果回调
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
