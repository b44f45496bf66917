/*
 * Wraps Universal-Image-Loader display calls with one options set built per instance. The given
 * drawable is shown while loading, for an empty URI and on failure, and images are cached both in
 * memory and on disk.
 */
package com.braroro.jieyayouxuan.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Universal-Image-Loader，加载中、空地址和失败时显示默认图
 */
public class MyImageLoader {

    private DisplayImageOptions options;

    public MyImageLoader(int defaultImg) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImg)
                .showImageForEmptyUri(defaultImg)
                .showImageOnFail(defaultImg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** 本地路径按 file:// 加载 */
    public void displayImage(String url, ImageView imageView) {
        if (url != null && url.startsWith("/")) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
