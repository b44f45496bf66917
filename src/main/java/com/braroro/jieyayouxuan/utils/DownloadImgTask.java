/*
 * Runs as an AsyncTask that loads one image URL through the shared ImageLoader on a background
 * thread. It shows the bitmap in the given view on the UI thread, then sends message 1 to the
 * handler. The first parameter passed to execute is the URL.
 */
package com.braroro.jieyayouxuan.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.braroro.jieyayouxuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用这个类下载图片
 */
public class DownloadImgTask extends AsyncTask<String, Float, Bitmap> {

    private static final String TAG = "DownloadImgTask";

    private Handler handler;
    private ImageView showpic;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public DownloadImgTask(Handler handler, ImageView showpic) {
        this.handler = handler;
        this.showpic = showpic;
        //下载在内存中
        imageLoader = ImageLoader.getInstance();
        //图片的种种显示方式
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.pic_default)
                .showImageOnFail(R.drawable.pic_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Bitmap doInBackground(String... params) {
        Bitmap bitmap;
        // A failed load is logged and yields null instead of ending the task.
        try {
            //载入内存中
            bitmap = imageLoader.loadImageSync(params[0]);

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    @Override
    protected void onProgressUpdate(Float... progress) {

    }

    @Override
    protected void onPostExecute(Bitmap bit) {
        // A null bitmap clears the view, and the handler is still notified, so message 1 does not
        // mean success.
        showpic.setImageBitmap(bit);
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
