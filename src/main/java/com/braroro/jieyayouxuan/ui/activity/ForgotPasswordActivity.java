/*
 * Lets a user reset a password by entering a phone number, an SMS code and a new password. One
 * TextWatcher enables the send-code control only for an 11-character phone while no countdown
 * runs, and enables the reset button only when all three fields are filled. A successful code
 * request starts a countdown: handler messages tick once a second and share totalTime with the
 * watcher. A validated form passes a phone-format check, and then resetPwd sends the code and the
 * MD5 of the password, closing the screen on success.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.braroro.jieyayouxuan.utils.VerifyUtil;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;


public class ForgotPasswordActivity extends BaseActivity {

    private static final String TAG = "ForgotPasswordActivity";
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.ll_pwd)
    LinearLayout llPwd;
    @InjectView(R.id.ll_code)
    LinearLayout llCode;
    @NotEmpty(message = "手机号不能为空")
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @NotEmpty(message = "密码不能为空")
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.btn_reset_pwd)
    Button btnResetPwd;
    @NotEmpty(message = "验证码不能为空")
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_send_code)
    TextView tvSendCode;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.ll_base_title)
    RelativeLayout llBaseTitle;
    /**
     * Countdown length in seconds. When totalTime equals waitTime no countdown is running, and the
     * watcher relies on that to allow a new code request.
     */
    private final int waitTime = 60;
    private int totalTime = waitTime;
    /**
     * Holds the state value that CommonUtils.ivPwdControl takes and returns on each toggle,
     * starting at 0.
     */
    private int ivPwdControlMethod = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd2);
        ButterKnife.inject(this);
        initSystemBar(this, R.color.white);
        llBaseTitle.setBackgroundColor(getResourcesColor(R.color.white));
        iv_back.setImageResource(R.drawable.icon_back_blue);
        // Send-code starts disabled and gray until the watcher sees an 11-character phone.
        tvSendCode.setEnabled(false);
        tvSendCode.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.white));
        tvTitle.setTextColor(getResourcesColor(R.color.text_level_one));
        tvTitle.setText("忘记密码");
        // The same watcher is on all three fields, so any edit re-evaluates both buttons.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so that no delayed tick touches tvSendCode after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_send_code, R.id.iv_pwd_control, R.id.btn_reset_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:     // 发送验证码
                getSms();
                break;
            case R.id.iv_pwd_control:   // 密码可见
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.btn_reset_pwd:    // 修改密码
                // Only starts validation of the @NotEmpty fields; the reset request itself is sent
                // from onValidationSucceeded.
                validator.validate();
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks length only, not format. Typing the 11th digit enables send-code, but
            // mid-countdown totalTime is below 60, so the control stays disabled.
            if (etPhone.getText().toString().length() == 11 && totalTime == waitTime) {
                tvSendCode.setEnabled(true);
                tvSendCode.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
            } else {
                tvSendCode.setEnabled(false);
                tvSendCode.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
            }
            // Reset needs a phone of exactly 11 characters plus a non-empty password and code; any
            // other combination keeps the button gray and disabled.
            if (etPhone.getText().toString().length() == 11 && etPwd.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                btnResetPwd.setEnabled(true);
                btnResetPwd.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
            } else {
                btnResetPwd.setEnabled(false);
                btnResetPwd.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onValidationSucceeded() {
        //手机号验证
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
        } else {
            resetPwd();
        }
    }


    /*
     * 获取验证码
     * */
    private void getSms() {
        // The same VerifyUtil check runs before any request, so no code is sent for a number it
        // rejects.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
        } else {
            showProgressDialog();
            UserParams userParams = new UserParams();
            userParams.setPhone(etPhone.getText().toString());
            // The FORGETPWD type's string form goes with the phone in the code request.
            userParams.setType(Constants.MsgSendType.FORGETPWD.toString());
            RetrofitUtil.getAPIService().getCode(userParams).enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    dismissProgressDialog();
                    ToastUtils.show("验证码发送成功");
                    // Disabled at once on success; it stays off until the handler's default branch
                    // resets the countdown.
                    tvSendCode.setBackgroundResource(R.drawable.shape_gray_cornersf2_pull);
                    tvSendCode.setEnabled(false);
                    Message msg = new Message();
                    msg.what = 1;
                    // A what of 1 starts the countdown ticks in the handler.
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // On failure only the dialog closes, and send-code keeps its state so the user
                    // can tap again.
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * Each what=1 message shows totalTime, decrements it and posts the next message one second
     * later. Starting at 60, the text shows 60 down to 0 over 61 ticks, leaving totalTime at -1.
     * The next tick posts what=0, and about 62 seconds after the start that message restores the
     * control.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Message message = new Message();
                    if (totalTime >= 0) {
                        tvSendCode.setText(getResourcesString(R.string.reget_sms, totalTime));
                        totalTime--;
                        message.what = 1;
                    } else {
                        message.what = 0;
                    }
                    handler.sendMessageDelayed(message, 1000);
                    break;
                // Handles what 0 and any other value.
                default:
                    // Putting totalTime back to waitTime is what lets the watcher enable send-code
                    // again on the next edit.
                    totalTime = waitTime;
                    tvSendCode.setEnabled(true);
                    tvSendCode.setBackgroundResource(R.drawable.bg_maincolor_solid_blue_corner);
                    tvSendCode.setText(R.string.txt_send_code);
            }
        }
    };

    private void resetPwd() {
        showProgressDialog();
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        userParams.setCode(etCode.getText().toString());
        // Only the MD5 digest of the entered password goes into the request.
        userParams.setPassword(MD5Util.md5(etPwd.getText().toString()));
        RetrofitUtil.getAPIService().forgetPwd(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String baseData) {
                ToastUtils.show("找回密码成功");
                // Closes the screen after the success toast.
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the dialog closes, and the entered values stay for another try.
                dismissProgressDialog();
            }
        });
    }
}
