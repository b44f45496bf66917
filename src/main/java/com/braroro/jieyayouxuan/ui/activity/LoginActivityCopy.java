/*
 * Hosts the login and registration forms as two fragments in one container and switches between
 * them when a tab label is tapped, showing one of two marker images under the chosen tab. A user
 * who is already logged in is sent straight to the main screen. Login outcomes arrive as
 * LoginRegiInfo events on the main thread. Success opens the main screen, failure shows a toast,
 * and third-party login data is handed to the login fragment. Activity results are forwarded to
 * the Tencent SDK and to the login fragment's SSO handler.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.DemoHelper;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.db.DemoDBManager;
import com.braroro.jieyayouxuan.ui.event.LoginRegiInfo;
import com.braroro.jieyayouxuan.ui.fragment.Login_LogiFragment;
import com.braroro.jieyayouxuan.ui.fragment.Login_RegiFragment;
import com.braroro.jieyayouxuan.ui.model.QWXData;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivityCopy extends BaseActivity {

    private static final String TAG = "LoginActivity";

    @InjectView(R.id.login_container)
    LinearLayout login_container;
    @InjectView(R.id.regin_sanj)
    ImageView regin_sanj;
    @InjectView(R.id.login_sanj)
    ImageView login_sanj;
    @InjectView(R.id.iv_logo)
    ImageView iv_logo;


    Login_RegiFragment regin;
    Login_LogiFragment login;

    public UMShareAPI mShareAPI;

    /**
     * show_hint reads this value: 0 selects the registration fragment and any other value selects
     * the login fragment. It starts at 0 even though onCreate shows the login form first, so it
     * only matters after a tab tap.
     */
    private int currentTabIndex;//0代表第一个，1代表第二个

    private boolean autoLogin = false;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The return skips layout, view injection and EventBus registration, so none of the views
        // are bound on this path.
        if (DemoHelper.getInstance().isLoggedIn()) {
            autoLogin = true;
            startActivity(new Intent(LoginActivityCopy.this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        initSystemBar(this, R.color.login_blue);
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy; while registered, LoginRegiInfo events reach
        // helloEventBus.
        EventBus.getDefault().register(this);

        // The login marker is shown first to match the login fragment shown by the transaction
        // below.
        regin_sanj.setVisibility(View.INVISIBLE);
        login_sanj.setVisibility(View.VISIBLE);

        login = new Login_LogiFragment();
        regin = new Login_RegiFragment();

        // Both fragments are added once and the registration one is hidden, so a tab switch only
        // toggles visibility and each form keeps what was typed into it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_container,login)
                .add(R.id.login_container,regin)
                .hide(regin).show(login).commit();

        mShareAPI = UMShareAPI.get(LoginActivityCopy.this);

        // Tapping the logo closes this screen without logging in.
        iv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected  void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({ R.id.tv_login_regi,R.id.tv_login_logi})
    public void onClick( View view) {

        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.tv_login_regi:
                login_sanj.setVisibility(View.INVISIBLE);
                regin_sanj.setVisibility(View.VISIBLE);
                currentTabIndex = 0;
                break;

            case R.id.tv_login_logi:
                regin_sanj.setVisibility(View.INVISIBLE);
                login_sanj.setVisibility(View.VISIBLE);
                currentTabIndex = 1;
                break;
        }
        // The markers are updated first, then show_hint swaps the fragments according to the index
        // just set.
        show_hint();

    }

    @Override
    public void onValidationSucceeded() {

    }


    /**
     * Builds a new transaction on each call. It hides the other fragment, adds the chosen one only
     * if it is not yet attached, then shows it and commits. Because onCreate adds both fragments,
     * the add branch normally does not run.
     */
    public void show_hint(){

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();

        if(currentTabIndex == 0){
            trx.hide(login);
            if(!regin.isAdded()) {
                trx.add(R.id.login_container,regin);
            }
            trx.show(regin).commit();
        }else {
            trx.hide(regin);
            if(!login.isAdded()) {
                trx.add(R.id.login_container,login);
            }
            trx.show(login).commit();

        }
    }

    /**
     * Type 0 means server login succeeded, 1 means it failed, and 3 carries third-party login
     * data; any other type is ignored. MAIN delivery lets the dialog, toast and activity calls run
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(LoginRegiInfo commonEvent) {
        switch (commonEvent.getType()){
            case 0:
                Log.d("LD", "服务器登陆成功  开始登陆环信  登陆ID是:"+commonEvent.getName());

                dismissProgressDialog();
                ToastUtils.show("登录成功");
                //  跳转主页面
                Intent intent = new Intent(this, MainActivity.class);
                // MainActivity receives needFinishOther=true alongside the launch.
                intent.putExtra("needFinishOther",true);
                startActivity(intent);
                finish();

                break;
            case 1:
                dismissProgressDialog();
                ToastUtils.show("登录失败");
                break;
            case 3://接收第三方登录的信息
                QWXData data = commonEvent.getData();

                // wbID is cleared before the data is passed on, and isWb() decides the boolean
                // handed to QWXLogin.
                MyApplication.wbID="";
                if(commonEvent.isWb()){
                    //微博第三方登录
                    login.QWXLogin(true,data);
                }else {
                    //微信第三方登录
                    login.QWXLogin(false,data);
                }

                break;
        }
    }

    /**
     * Closes the local database, records currentUsername as the current user, and then logs in to
     * the chat client. The login uses the id from MyApplication.userData, not currentUsername. The
     * callbacks wrap dialog, toast and activity calls in runOnUiThread.
     */
    private void loginHX(final String currentUsername) {

        Log.d("LD", "开始登录环信~~~~~~~~~~~~~~~~~~" + currentUsername);

        // close it before login to make sure DB not overlap
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        //登录环信账号 暂时用id代替
        EMClient.getInstance().login(MyApplication.userData.getId(), "123456", new EMCallBack() {

            @Override
            public void onSuccess() {
                LD("登陆环信成功");

                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                MyApplication.getInstance().setTestDataUserName(currentUsername);

                // currentUserNick must be non-null here, since trim is called on it; a failed nick
                // update is only logged and does not stop the login.
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(MyApplication.currentUserNick.trim());
                if (!updatenick) {
                    Log.e("LD", "update current user nick fail");
                }
               DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                // Same finish-and-open-main step as the type 0 event, run on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.show("登录成功");
                        //  跳转主页面
                        Intent intent = new Intent(LoginActivityCopy.this, MainActivity.class);
                        intent.putExtra("needFinishOther",true);
                        startActivity(intent);
                        finish();

                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("LD", "环信登陆进度:"+progress);
            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        LD("环信登陆失败:login: onError: " + code);
                        dismissProgressDialog();
                        // 204: user not found
                        if (code == 204) {
                            Toast.makeText(LoginActivityCopy.this, "账号不存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Results with either of the two request codes go to the Tencent SDK. Every result also goes
     * to the login fragment's SSO handler once that handler exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ，must add this**/
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }

        if(login.mSsoHandler != null){
            login.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
}
