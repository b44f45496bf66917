/*
 * Connects the chat UI's user-profile lookups to this app's data. getUserInfo reads EaseUser
 * records through the provider registered with EaseUI, and the setters write a given nickname or
 * avatar into those records and onto views. getSingerUser fetches a user's nickname and header
 * image from the server, stores them in MyApplication.usersShare under keys built from the id, and
 * reports to a Handler. SetPro registers a provider backed by getInfo.
 */
package com.braroro.jieyayouxuan.ui.easewidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.fragment.EaseTools;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UsernicksQueryData;
import com.braroro.jieyayouxuan.utils.MyImageLoader;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

import retrofit2.Call;

public class EaseUserTools {
    /**
     * Captured when the class is first loaded; it may be null if no provider was registered yet, a
     * case getUserInfo handles.
     */
    static EaseUI.EaseUserProfileProvider userProvider = EaseUI.getInstance().getUserProfileProvider();

    /**
     * Returns null when no provider is registered or the provider has no user for the name;
     * callers must handle that case.
     */
    public static EaseUser getUserInfo(String username) {

        EaseUser user;
        if (userProvider != null) {
            user = userProvider.getUser(username);

        } else {
            // Retries the lookup and caches the provider, so a provider set after class load is
            // used from then on.
            userProvider = EaseUI.getInstance().getUserProfileProvider();
            user = userProvider == null ? null : userProvider.getUser(username);
        }

        return user;
    }

    public static String getNick(String username) {

        EaseUser user = getUserInfo(username);
        return user.getNick();
    }

    public static String getAvatar(String username) {

        EaseUser user = getUserInfo(username);

        return user.getAvatar();
    }


    /*****
     * 显示头像
     *******/
    public static void setUserAvatar(Context context, String username, ImageView imageView, String img) {
        // The given img is written into the cached EaseUser before display, so later getAvatar
        // calls return it.
        EaseUser user = getUserInfo(username);
        if (user != null) {
            user.setAvatar(img);
        }
        if (user != null && user.getAvatar() != null) {
            Log.v("LD", "EaseUserTools 获取到头像后 保存到 User中:" + user.getAvatar());
            try {
                // Whether or not the avatar parses as an integer, img is loaded with sign_icon as
                // the placeholder image.
                Integer.parseInt(user.getAvatar());
                new MyImageLoader(R.drawable.sign_icon).displayImage(img, imageView);
            } catch (Exception e) {
                new MyImageLoader(R.drawable.sign_icon).displayImage(img, imageView);
            }
        } else {
            Log.v("LD", "EaseUserTools 对方mei有头像");
            new MyImageLoader(R.drawable.sign_icon).displayImage(img, imageView);
        }
    }

    public static void setUserNick(String username, TextView textView, String bname) {
        // Does nothing when textView is null.
        if (textView != null) {
            EaseUser user = getUserInfo(username);
            if (user != null) {
                user.setNick(bname);
            }

            // Because the nick was just overwritten with bname, the raw username is shown when
            // there is no EaseUser or bname is null.
            if (user != null && user.getNick() != null) {
                Log.v("LD", "EaseUserTools  获取到昵称后 保存到 User中:" + user.getNick());

                textView.setText(user.getNick());
            } else {
                Log.v("LD", "EaseUserTools 用户没有昵称");
                textView.setText(username);
            }
        }
    }

    /**
     * Returns at once; the results reach the Handler from the callback. On success with at least
     * one record, the first record's values are saved and two messages are sent: an empty one with
     * what 1, then one carrying the display name under "name". An error or an empty result sends
     * nothing.
     */
    public static void getSingerUser(final Context context, final String id, final Handler handler) {


        Call<String> queryCall = RetrofitUtil.getAPIService().UsernicksQuery(id);
        queryCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                // The response is parsed as a JSON array, and only the first element is used.
                List<UsernicksQueryData> Qdata = JSON.parseArray(response, UsernicksQueryData.class);
                if (Qdata != null && Qdata.size() > 0) {
                    String img = Qdata.get(0).getHeaderImg();
                    String name = Qdata.get(0).getNickname();
                    String bname = Qdata.get(0).getName();
                    // Nulls become empty strings, so the saved preferences and the name check
                    // below never see null.
                    if (img == null) img = "";
                    if (name == null) name = "";
                    if (bname == null) bname = "";

                    SharedPreferences sp = MyApplication.usersShare;
                    // For id 42 the keys are 42_Name, 42_Img and 42_bName; getPr reads the same
                    // _Name and _Img keys.
                    sp.edit().putString(id + "_Name", name).commit();
                    sp.edit().putString(id + "_Img", img).commit();
                    sp.edit().putString(id + "_bName", bname).commit();
                    handler.sendEmptyMessage(1);

                    // obtainMessage leaves what at 0, so the handler can tell this data message
                    // from the earlier what 1 signal.
                    Message msg = handler.obtainMessage();
                    Bundle bd = new Bundle();
                    // Prefers bname: with bname "" and name "abc", the Bundle carries "abc".
                    if (!bname.equals("")) {
                        bd.putString("name", bname);
                    } else {
                        bd.putString("name", name);
                    }

                    msg.setData(bd);
                    msg.sendToTarget();//发送给handler


                }
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {

            }
        });

    }

    public static void setNick_Avatar(Context context, String username, TextView name, ImageView avatar) {
        // Both the lookup and the view updates are delegated to EaseTools.getUser.
        EaseTools.getUser(context, username, name, avatar);
    }

    public static void getPr(int isTag, String userID) {
        SharedPreferences sp = MyApplication.usersShare;
        if (isTag == 0) {
            sp.getString(userID + "_Name", "");
            sp.getString(userID + "_Img", "");
        } else if (isTag == 1) {
            sp.getString(userID + "_Name", "");

        } else if (isTag == 2) {
            sp.getString(userID + "_Img", "");
        }
    }

    /********初始化IM用户 资料******************/
    public static void SetPro() {
        // Installs a provider that answers every lookup through getInfo, replacing the provider
        // EaseUI held; getUserInfo keeps using its cached provider unless that cached provider is
        // null.
        EaseUI easeUI = EaseUI.getInstance();
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getInfo(username);
            }
        });
    }

    public static EaseUser getInfo(String username) {
        return null;
    }


}
