/*
 * Uploads a local JPEG with an HTTP PUT to endpoint/bucket/name, on a new background thread for
 * each call. initOss must run first, because it sets the endpoint and creates the OkHttpClient.
 * The outcome goes back on the given Handler or, when none is given, as an ObjectEvent posted on
 * the default EventBus.
 */
package com.braroro.jieyayouxuan.utils;

import android.content.Context;
import android.os.Handler;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：PUT {endpoint}/{bucket}/{文件名}，结果通过 EventBus（UPLOADSUCCESS/UPLOADFAIL）或 Handler 发出
 */
public class UploadUtils {

    private OkHttpClient client;
    private String endpoint;

    public void initOss(Context context) {
        // The jieyayouxuan.ossEndpoint system property overrides Constants.ENDPOINT; the tests set
        // it to their local server.
        endpoint = System.getProperty("jieyayouxuan.ossEndpoint", Constants.ENDPOINT);
        client = new OkHttpClient();
    }

    public void startUpload(String name, String path) {
        startUpload(name, path, null, null, 0);
    }

    /** handler 不为空时：what 1成功/0失败，arg1 光标位置，obj url */
    public void startUpload(final String name, final String path, final Handler handler, final String url,
                            final int selectionStart) {
        // Each call gets its own thread, so concurrent uploads finish in no set order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                Request request = new Request.Builder()
                        .url(endpoint + "/" + Constants.TESTBUCKET + "/" + name)
                        .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(path)))
                        .build();
                // try-with-resources closes the response. A non-2xx status and any network or file
                // exception both count as failure.
                try (Response response = client.newCall(request).execute()) {
                    success = response.isSuccessful();
                } catch (Exception e) {
                    success = false;
                }
                if (handler != null) {
                    // The message is handled on the handler's own looper thread, not on this
                    // upload thread.
                    handler.sendMessage(handler.obtainMessage(success ? 1 : 0, selectionStart, 0, url));
                } else {
                    // EventBus delivers this on the upload thread unless a subscriber asks for
                    // another thread mode.
                    EventBus.getDefault().post(new ObjectEvent(success ? Constants.EventReturnType.UPLOADSUCCESS
                            : Constants.EventReturnType.UPLOADFAIL));
                }
            }
        }).start();
    }
}
