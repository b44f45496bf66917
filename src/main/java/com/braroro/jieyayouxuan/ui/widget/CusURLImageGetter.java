/*
 * Html.ImageGetter that hands Html an empty LevelListDrawable for each img source at once and
 * starts an asynchronous Universal Image Loader request. When the bitmap arrives, the callback
 * installs it as level 1, sizes the drawable to it and resets the TextView's text so the spans are
 * laid out again.
 */
package com.braroro.jieyayouxuan.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Html 中的 img 先占位，图片下载完成后刷新 TextView
 */
public class CusURLImageGetter implements Html.ImageGetter {

    private Context context;
    private TextView textView;

    public CusURLImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Final so the callback can fill the same drawable that is already placed in the text.
        final LevelListDrawable drawable = new LevelListDrawable();
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), loadedImage));
                drawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                drawable.setLevel(1);
                // Re-setting the same text makes the TextView re-measure; until now the drawable
                // had no bounds and took no space. On a failed load nothing is added and the image
                // stays empty.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
