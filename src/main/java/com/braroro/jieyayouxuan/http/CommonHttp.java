/*
 * Static request shortcuts shared by several screens. Each one enqueues a call on RetrofitUtil's
 * APIService and turns the outcome into an ObjectEvent on the default EventBus, except
 * getLastVersion, which shows a dialog instead. Callbacks arrive on the main thread because
 * RetrofitUtil sends them through a main-looper Handler. Subscribers can tell results apart only
 * by the event's value, so, for example, getUserInfo and uptUserInfo both post
 * EventReturnType.SUCCESS on success.
 */
package com.braroro.jieyayouxuan.http;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.minterface.MCallInterface;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.ui.model.VersionData;
import com.braroro.jieyayouxuan.ui.widget.Tools;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 多个页面共用的请求，结果通过 EventBus 的 ObjectEvent 发出
 */
public class CommonHttp {

    /** 获取最新版本，比本应用新时在当前页面提示下载 */
    public static void getLastVersion(final boolean isAuto) {
        RetrofitUtil.getAPIService().getVersion().enqueue(new CustomerCallBack<VersionData>() {
            @Override
            public void onResponseResult(final VersionData response) {
                // The dialog is attached to the most recently registered activity. If no activity
                // is open, no prompt is shown.
                final Activity activity = MyApplication.getInstance().getCurrentActivity();
                try {
                    // Only a strictly higher server versionCode shows the prompt. For example,
                    // server 12 against an installed 12 returns without a dialog.
                    if (activity == null || response.getVersionCode() <= activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionCode) {
                        return;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                Tools.showConfirmDialog(activity, "发现新版本 " + response.getVersionName() + "\n" + response.getContent(),
                        "下载", new MCallInterface() {
                            @Override
                            public void OnCall() {
                                // Opens the download URL with ACTION_VIEW and lets the system
                                // choose the app that handles it.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getUrl())));
                            }
                        });
            }

            // No event is posted on failure; the only feedback is CustomerCallBack's toast.
            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    /** 刷新 MyApplication.userData（保留本地保存的密码） */
    public static void getUserInfo(String userId) {
        RetrofitUtil.getAPIService().getUserInfo(userId).enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData response) {
                // If the server leaves out the password, the locally held one is carried over.
                // With no previous user, the password stays null.
                if (MyApplication.userData != null && response.getPassword() == null) {
                    response.setPassword(MyApplication.userData.getPassword());
                }
                // The static field gets the new object; the old one is not updated in place.
                MyApplication.userData = response;
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.SUCCESS));
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // On failure userData is left as it was.
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.ERROR));
            }
        });
    }

    public static void uptUserInfo(UserParams params) {
        // The response body is ignored; only success or failure is reported.
        RetrofitUtil.getAPIService().uptUserInfo(params)
                .enqueue(post(Constants.EventReturnType.SUCCESS, Constants.EventReturnType.ERROR));
    }

    public static void addToCart(List<ProductData> list) {
        RetrofitUtil.getAPIService().addToCart(list)
                .enqueue(post(Constants.LocalOprType.ADDCART, Constants.LocalOprType.ERROR));
    }

    public static void getCoupon(String couponId) {
        RetrofitUtil.getAPIService().getCoupon(couponId)
                .enqueue(post(Constants.LocalOprType.GETCOUPON, Constants.LocalOprType.ERROR));
    }

    public static void cancleOrder(String orderId) {
        RetrofitUtil.getAPIService().cancleOrder(orderId)
                .enqueue(post(Constants.LocalOprType.CANCLEORDER, Constants.LocalOprType.ERROR));
    }

    public static void delBackApply(String orderId) {
        RetrofitUtil.getAPIService().delBackApply(orderId)
                .enqueue(post(Constants.LocalOprType.DELBACKAPPLY, Constants.LocalOprType.ERROR));
    }

    public static void sureOrder(String orderId) {
        // Sends an empty UserParams as the request body.
        RetrofitUtil.getAPIService().sureOrder(orderId, new UserParams())
                .enqueue(post(Constants.LocalOprType.SUREORDER, Constants.LocalOprType.ERROR));
    }

    /**
     * The response is read as a raw String and thrown away. HTTP errors and network failures both
     * post the error value after CustomerCallBack's toast. Cancelled calls post nothing.
     */
    private static CustomerCallBack<String> post(final Object success, final Object error) {
        return new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                EventBus.getDefault().post(new ObjectEvent(success));
            }

            @Override
            public void onResponseError(BaseData data, boolean isNetError) {
                EventBus.getDefault().post(new ObjectEvent(error));
            }
        };
    }
}
