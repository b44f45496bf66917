/*
 * Application subclass that sets up the process-wide state other screens read through static
 * fields: the "users" SharedPreferences, the logged-in user, server settings and the located city.
 * onCreate must run before getIphone, setIphone or initJPush, because all three use usersShare.
 * Open activities are kept in the order they register, so the newest one can be found or the
 * others finished. authHandler performs logout on the main thread: it clears the user, the
 * cookies, the stored phone and the chat session, then reopens MainActivity. The city is looked up
 * in a bundled JSON asset and the result is announced over EventBus.
 */
package com.braroro.jieyayouxuan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.MainActivity;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.PlaceItemData;
import com.braroro.jieyayouxuan.ui.model.SystemData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.hyphenate.easeui.controller.EaseUI;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orm.SugarContext;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MyApplication extends Application {

    private static MyApplication instance;
    public static UserData userData;
    public static SystemData mSystemData;
    public static SharedPreferences usersShare;
    // 定位城市
    public static String city;
    public static String cityId;
    // 积分商城城市
    public static String mCityId;
    public static String mCityName;
    // 需求城市
    public static String mDemandCityId;
    public static String mDemandCityName;
    public static boolean isFromInfo = false;
    public static String currentUserNick = "";
    public static String wbID;
    public static int mStatusBarHeight;
    /**
     * Filled by addActivity and emptied by removeActivity. The list is in opening order, and its
     * last element counts as the current page.
     */
    private List<Activity> activityList = new ArrayList<>();

    /** what 2: 退出登录 */
    public Handler authHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                userData = null;
                RetrofitUtil.clearCookies();
                usersShare.edit().remove("iphone").commit();
                DemoHelper.getInstance().logout(false, null);
                // Loops over a copy, so the loop is not disturbed if activityList changes while
                // the activities finish.
                for (Activity activity : new ArrayList<>(activityList)) {
                    activity.finish();
                }
                Intent intent = new Intent(MyApplication.this, MainActivity.class);
                // NEW_TASK is required because the activity is started from the Application
                // context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before anything that reads usersShare, including restartLocation and the
        // static phone helpers.
        usersShare = getSharedPreferences("users", MODE_PRIVATE);
        SugarContext.init(this);
        EaseUI.getInstance().init(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(this, getPackageName() + "/image/cache")))
                .build());
        // Runs synchronously inside onCreate, so the asset is read and parsed on the main thread
        // before the settings request is sent.
        restartLocation();
        // On failure mSystemData is left unchanged, which means null on first launch;
        // CustomerCallBack still shows its own toast.
        RetrofitUtil.getAPIService().getSysSetting().enqueue(new CustomerCallBack<SystemData>() {
            @Override
            public void onResponseResult(SystemData response) {
                mSystemData = response;
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** 最后打开且未关闭的页面 */
    public Activity getCurrentActivity() {
        // Returns null when no activity has registered.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /** 关闭除当前页面外的所有页面 */
    public void finishOtherActivity(Activity current) {
        // Activities are compared by reference. The loop runs over a copy for the same reason as
        // in authHandler.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }

    public static String getIphone() {
        // Returns an empty string when no phone has been stored.
        return usersShare.getString("iphone", "");
    }

    public static void setIphone(String phone) {
        usersShare.edit().putString("iphone", phone).commit();
    }

    public void setTestDataUserName(String userName) {
        DemoHelper.getInstance().setCurrentUserName(userName);
    }

    /** 推送（只记日志）；消息推送开关（usersShare 的 msgPush）关闭时停止推送 */
    public void initJPush() {
        // msgPush counts as on when it was never set. The id part is empty when no user is logged
        // in.
        Log.d("LD", usersShare.getBoolean("msgPush", true) ? "initJPush " + (userData == null ? "" : userData.getId()) : "stopPush");
    }

    /** 定位（城市取自设置 jieyayouxuan.city），结果通过 EventBus 发出 */
    public void restartLocation() {
        // Falls back to "北京" when the system property is not set.
        String name = System.getProperty("jieyayouxuan.city", "北京");
        PlaceItemData place = null;
        try {
            // The "\\A" delimiter makes Scanner return the whole asset as one token.
            String json = new Scanner(getAssets().open("tb_city.json"), "UTF-8").useDelimiter("\\A").next();
            for (PlaceItemData item : JSON.parseArray(json, PlaceItemData.class)) {
                // Prefix match, and the first match wins. For example, a configured name "北京"
                // would also match an entry named "北京市" if it appears first in the file.
                if (item.getName().startsWith(name)) {
                    place = item;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both a failed asset read and no matching entry end here: ERROR is posted and every city
        // field keeps its previous value.
        if (place == null) {
            EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.ERROR));
            return;
        }
        city = place.getName();
        cityId = place.getId();
        // The points-mall and demand cities are seeded from the location only while they are still
        // null. Once set, they keep their value through later calls.
        if (mCityName == null) {
            mCityId = cityId;
            mCityName = city;
        }
        if (mDemandCityName == null) {
            mDemandCityId = cityId;
            mDemandCityName = city;
        }
        EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.SUCCESS));
    }
}
