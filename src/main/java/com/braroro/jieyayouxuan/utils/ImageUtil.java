/*
 * File helpers for images: a fixed storage directory, timestamped jpg paths inside it, a
 * downsampling JPEG re-encode, and aspect-preserving scaling of a Bitmap.
 */
package com.braroro.jieyayouxuan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件工具
 */
public class ImageUtil {

    /** 应用的图片目录：裁剪图与需求编辑读写的本地图片都在这里 */
    public static String getAlbumDir() {
        File dir = new File("/mnt/sdcard");
        // The result of mkdirs is ignored, so the path is returned whether or not the directory
        // could be created.
        dir.mkdirs();
        return dir.getPath();
    }

    /** 相册目录下的新文件路径（压缩后的副本） */
    public static String getNewPath(String path) {
        // The name depends only on the current time in milliseconds, so two calls within the same
        // millisecond return the same path.
        return getAlbumDir() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /** 把path的图片压缩（长边不超过1280）后存到newPath */
    public static void save(String path, String newPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the long side fits, e.g. 4000x3000 needs 4, because
            // 4000/4 = 1000 is at most 1280, giving a 1000x750 bitmap.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            FileOutputStream out = new FileOutputStream(newPath);
            // JPEG quality is 80. Any exception, including a failed decode, is only printed, so
            // newPath may be missing or incomplete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 等比缩放到width x height以内 */
    public static Bitmap resize(Bitmap bitmap, float width, float height) {
        // The smaller ratio keeps both sides within bounds, e.g. 400x200 into 100x100 uses 0.25
        // and gives 100x50. Each side is at least 1 pixel.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
