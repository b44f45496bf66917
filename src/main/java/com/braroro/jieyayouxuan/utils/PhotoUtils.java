/*
 * Thin entry points for picking, cropping, compressing and showing photos. Cropping and display
 * are delegated to CommonUtils, and compression and the directory lookup to ImageUtil. The
 * two-argument getUploadPhotoName compresses into newUrl and returns that path's last segment.
 */
package com.braroro.jieyayouxuan.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 选图后裁剪（请求码111）、生成上传文件名、上传
 */
public class PhotoUtils {

    /** SelectPhotoActivity 返回的 "data" 中第一张图去裁剪 */
    public static void getPhoto(Intent data, Activity activity) {
        // Only the first path of the data list is used; an empty list throws.
        String path = data.getStringArrayListExtra("data").get(0);
        CommonUtils.startPhotoZoom(Uri.fromFile(new File(path)), activity);
    }

    /** 裁剪结果压缩存到相册目录，返回文件名 */
    public static String getUploadPhotoName() {
        return CommonUtils.getUploadPhotoName();
    }

    public static String getUploadPhotoName(String url, String newUrl) {
        ImageUtil.save(url, newUrl);
        // E.g. /mnt/sdcard/123.jpg yields 123.jpg.
        return newUrl.substring(newUrl.lastIndexOf("/") + 1);
    }

    public static void getImageToView(Activity activity, String newName) {
        getImageToView(activity, newName, ImageUtil.getAlbumDir() + "/" + newName);
    }

    public static void getImageToView(Activity activity, String newName, String path) {
        CommonUtils.getImageToView(activity, newName, path);
    }
}
