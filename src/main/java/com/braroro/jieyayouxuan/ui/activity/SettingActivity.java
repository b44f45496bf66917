/*
 * Runs the settings screen. It shows a title and the size of the app's image cache folder, and
 * sends every row's click through one onClick. That method either fills a shared Intent to open
 * another screen or handles the action in place: a password check before changing the phone, cache
 * clearing, a call dialog and a logout confirmation. Cache size is read and cleared on worker
 * threads, and the results are posted back with runOnUiThread. Logout calls the API and, on
 * success, sends message 2 to the application's authHandler.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.minterface.MCallInterface;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.widget.MyDialog;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.DataCleanManager;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;


public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SettingActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.ll_changepwd)
    LinearLayout llChangepwd;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @InjectView(R.id.ll_feedback)
    LinearLayout llFeedback;

    @InjectView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @InjectView(R.id.ll_clear)
    LinearLayout llClear;
    @InjectView(R.id.tv_server)
    TextView tvServer;
    @InjectView(R.id.btn_logout)
    Button btnLogout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        // initData must follow inject, because it writes tvTitle and its cache task later writes
        // tvCacheSize.
        initData();
    }


    protected void initData() {
        tvTitle.setText("设置");

        // The size is measured on a worker thread, so the text changes some time after the screen
        // appears.
        getCache();
    }


    /**
     * 注销账户
     */
    public void logout() {
        // The progress dialog is shown before the request, and both callbacks dismiss it.
        showProgressDialog();
        RetrofitUtil.getAPIService().logout().enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String baseData) {
                dismissProgressDialog();
                // On success this screen only sends message 2; whatever happens next is up to
                // authHandler.
                MyApplication.getInstance().authHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On error the dialog is dismissed and no message is shown.
                dismissProgressDialog();
            }
        });
    }


    /**
     * 清理缓存
     */
    private void clearCache() {

        // Deleting and measuring files happen off the main thread; every view change goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The folder is the package name plus "/image/cache", the same path getCache
                    // measures, so the two must be changed together.
                    File cacheDir = StorageUtils.getOwnCacheDirectory(SettingActivity.this,
                            getPackageName() + "/image/cache");
                    DataCleanManager.cleanCache(cacheDir);
                    // The size is measured again after cleaning, so the text shows what is left.
                    final String cache = DataCleanManager.getCacheSize(cacheDir);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("清理完毕");
                            // A failing setText is only printed, so the dialog below is still
                            // dismissed.
                            try {
                                tvCacheSize.setText(cache);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This closes the progress dialog that onClick showed before calling
                            // clearCache.
                            dismissProgressDialog();
                        }
                    });

                } catch (Exception e) {
                    // Any failure while cleaning or measuring still closes the dialog and shows an
                    // error toast instead of the new size.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtils.show("清除缓存时异常");
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 得到缓存
     */
    private void getCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Measures the same folder that clearCache cleans.
                    final String cache = DataCleanManager.getCacheSize(StorageUtils.getOwnCacheDirectory(SettingActivity.this,
                            getPackageName() + "/image/cache"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                tvCacheSize.setText(cache);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissProgressDialog();
                        }
                    });

                } catch (Exception e) {
                    // On failure the posted task is empty, so the cache size text keeps whatever
                    // it held.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * These ids are the same eight the injector attaches listeners to, so every listed row reaches
     * this method.
     */
    @OnClick({R.id.ll_changepwd, R.id.ll_msg_push, R.id.ll_phone, R.id.ll_feedback,
            R.id.ll_clear, R.id.ll_server, R.id.ll_aboutus, R.id.btn_logout})
    @Override
    public void onClick(View view) {
        // One Intent is built for every click, but only the navigation cases give it a class; the
        // check at the end decides whether it is started.
        Intent intent = new Intent();
        switch (view.getId()) {
            // 设置要跳转的页面
            case R.id.ll_changepwd:
                intent.setClass(this, ChangePwdActivity.class);
                break;
            case R.id.ll_phone: {
                // Phone change is gated by a password dialog, and only a matching password opens
                // ChangePhoneActivity.
                final MyDialog pwdDialog = new MyDialog(this, R.style.WinDialog);
                pwdDialog.setContentView(R.layout.dialog_pwd);
                final EditText _dialogtext = (EditText) pwdDialog.getWindow().findViewById(R.id.dialog_content);
                // The password variation hides the typed characters.
                _dialogtext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                TextView _cancel = (TextView) pwdDialog.getWindow().findViewById(R.id.dialogBase_cancel);//取消
                TextView _title = (TextView) pwdDialog.getWindow().findViewById(R.id.dialogBase_title);//标题
                _title.setText("请输入密码");
                TextView _submit = (TextView) pwdDialog.getWindow().findViewById(R.id.dialogBase_submit);//提交
                _submit.setText("确认");
                // Touching outside does not close the dialog; only cancel or a correct password
                // does.
                pwdDialog.setCanceledOnTouchOutside(false);
                _cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwdDialog.dismiss();
                    }
                });
                _submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content=_dialogtext.getText().toString();
                        // Empty input only shows a toast and keeps the dialog open.
                        if(content.equals("")) {
                            ToastUtils.show("请输入密码");
                        }else{
                            // The typed text is hashed with MD5Util.md5 before the comparison, so
                            // the stored password must be in the same form; the hash is also
                            // passed on as the "pwd" extra.
                            if(MD5Util.md5(content).equals(MyApplication.userData.getPassword())){
                                Intent intent=new Intent(SettingActivity.this,ChangePhoneActivity.class);
                                intent.putExtra("pwd",MD5Util.md5(content));
                                startActivity(intent);
                                pwdDialog.dismiss();
                            }else{
                                ToastUtils.show("密码不正确！");
                                // A wrong password clears the field and leaves the dialog open for
                                // another try.
                                _dialogtext.setText("");
                            }
                        }
                    }
                });
                pwdDialog.show();
                break;
            }
            case R.id.ll_feedback:
                intent.setClass(this, FeedBackActivity.class);
                break;
            case R.id.ll_clear:
                // The dialog shown here is closed by clearCache's UI callbacks on both success and
                // failure.
                showProgressDialog();
                clearCache();
                break;
            case R.id.ll_server:
                // The number is read from tvServer when the user confirms and dialled through a
                // tel: URI. If CALL_PHONE is not already granted, confirming does nothing.
                Tools.showCallDialog(SettingActivity.this, new MCallInterface() {
                    @Override
                    public void OnCall() {
                        Intent callIntent = new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:" + tvServer.getText().toString()));
                        if (ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.CALL_PHONE)
                                == PackageManager.PERMISSION_GRANTED) {
                            startActivity(callIntent);
                        }
                    }
                });
                break;
            case R.id.ll_aboutus:
                // WebActivity receives its page title and address as the "title" and "url" extras.
                intent.setClass(this, WebActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", Constants.GETABOUTUS);
                break;
            case R.id.ll_msg_push:
                intent.setClass(this,MsgPushControlActivity.class);
                break;
            case R.id.btn_logout:
                final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
                myDialog.setContentView(R.layout.dialog_text_btn);
                TextView tv_content = (TextView) myDialog.getWindow().findViewById(R.id.dialog_content);
                tv_content.setText("确认退出登录？");
                TextView tv_cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);//取消
                TextView tv_submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);//提交
                tv_submit.setText("确认");
                myDialog.setCanceledOnTouchOutside(false);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation closes first, then logout shows its own progress
                        // dialog.
                        myDialog.dismiss();
                        logout();
                    }
                });
                myDialog.show();
                break;
        }


        // 除了清理缓存、退出登录、修改手机号和客服电话，其余都跳转到界面
        if (view.getId() != R.id.ll_clear && view.getId() != R.id.btn_logout
                && view.getId() != R.id.ll_phone && view.getId() != R.id.ll_server) {
            startActivity(intent);
        }
    }
}
