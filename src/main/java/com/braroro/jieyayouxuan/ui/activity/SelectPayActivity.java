/*
 * Lets the user pay for the order named by the "orderId" and "totalPrice" extras, with the way of
 * paying chosen in SelectPayModeActivity. Submitting dispatches on the label shown in tvWay.
 * Balance payment goes through a password screen and then payOrder. Alipay and WeChat first fetch
 * a signature with getPaySign and then hand it to the payment SDK, while offline payment opens
 * SelectPayOffLineActivity. A successful Alipay or balance payment returns result code 121; the
 * close icon and Back open the order detail instead.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.SignData;
import com.braroro.jieyayouxuan.ui.model.WXPayData;
import com.braroro.jieyayouxuan.utils.PayResult;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;


/**
 * 选择支付
 */
public class SelectPayActivity extends BaseActivity {

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rl_way)
    RelativeLayout rlWay;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;
    @InjectView(R.id.tv_way)
    TextView tvWay;


    /**
     * Created only in registerWX, which onClick calls before requesting a WeChat signature, so it
     * exists by the time wxPay runs in the callback.
     */
    private IWXAPI api;
    private PayReq req;
    /**
     * Set from the getPaySign response and read by aliPay and wxPay, which run only after that
     * response arrives.
     */
    private SignData mSignData;

    /**
     * 支付宝支付结果消息
     */
    private static final int SDK_PAY_FLAG = 1;

    private String mOrderId;
    private String mTotalPrice;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only status 9000 closes the screen. The 8000, 4000 and 6001 statuses and any
                    // other value just show a toast and leave the user on this screen to try
                    // again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(SelectPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The same code 121 is used by payPrice, so the caller treats Alipay and
                        // balance success alike.
                        setResult(121,getIntent());
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SelectPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.show("请先安装支付宝钱包");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("支付取消");
                        } else {
                            Toast.makeText(SelectPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);
        ButterKnife.inject(this);

        // getExtras() must be non-null here; totalPrice stays a string and is shown as given.
        mOrderId = getIntent().getExtras().getString("orderId");
        mTotalPrice = getIntent().getExtras().getString("totalPrice");
        initData();
    }

    private void initData() {
        // For example, "99.00" is shown as "99.00元".
        tvMoney.setText(mTotalPrice + "元");
    }

    private void registerWX() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.tv_submit, R.id.iv_close, R.id.rl_way})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Dispatch keys on the label text, so the "selected" value returned by
                // SelectPayModeActivity must match one of these strings exactly; any other label
                // does nothing.
                if (tvWay.getText().toString().equals("余额")) {
                    Intent intent= new Intent(SelectPayActivity.this,SurePwdActivity.class);
                    // Request code 115 routes the password screen's result to payPrice in
                    // onActivityResult.
                    startActivityForResult(intent,115);
                } else if (tvWay.getText().toString().equals("支付宝")) {
                    // The type passed to getSign (2 Alipay, 1 WeChat, 3 UnionPay) picks both the
                    // server signature and the pay step that runs when it arrives.
                    getSign(2);

                } else if (tvWay.getText().toString().equals("微信")) {
                    // Registering first makes api ready before wxPay runs.
                    registerWX();
                    getSign(1);
                } else if (tvWay.getText().toString().equals("银联")) {
                    getSign(3);
                } else if (tvWay.getText().toString().equals("线下支付")) {
                    xxPay();
                }


                break;
            case R.id.iv_close:
                canclePay();
                break;
            case R.id.rl_way:
                Intent intent = new Intent(SelectPayActivity.this, SelectPayModeActivity.class);
                intent.putExtra("selected", tvWay.getText().toString());
                intent.putExtra("orderId",mOrderId);
                // Request code 117 makes onActivityResult copy the chosen label into tvWay.
                startActivityForResult(intent, 117);
                break;
        }
    }

    /**
     * 订单支付加签
     */
    private void getSign(final int type) {
        // The request is asynchronous; the callback switches on the captured type to start the
        // matching pay step.
        RetrofitUtil.getAPIService().getPaySign(mOrderId, type).enqueue(new CustomerCallBack<SignData>() {
            @Override
            public void onResponseResult(SignData response) {
                mSignData = response;
                switch (type) {
                    case 1:
                        wxPay();
                        break;
                    case 2:
                        aliPay();
                        break;
                    case 3:
                        ylPay();
                        break;
                    case 5:
                        xxPay();
                        break;
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }

    private void aliPay() {
        // The SDK call runs on its own thread, and its result map is posted to mHandler as an
        // SDK_PAY_FLAG message instead of touching views from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPayActivity.this);
                Map<String, String> result = alipay.payV2(mSignData.getAliSign(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay() {
        // Every request field is copied from the server's WeChat params, except extData, which is
        // a fixed string.
        req = new PayReq();
        WXPayData wxPayData = mSignData.getWeiXinParams();
        req.appId = wxPayData.getAppid();
        req.partnerId = wxPayData.getPartnerid();
        req.prepayId = wxPayData.getPrepayid();
        req.nonceStr = wxPayData.getNoncestr();
        req.timeStamp = wxPayData.getTimestamp();
        req.packageValue = wxPayData.getPackageX();
        req.sign = wxPayData.getSign();
        req.extData = "app data";
        api.sendReq(req);
        // The screen closes right after the request is sent and sets no result, so the caller
        // receives RESULT_CANCELED whatever the WeChat outcome.
        finish();
    }

    private void ylPay() {
    }

    private void xxPay() {
        Intent intent = new Intent(SelectPayActivity.this, SelectPayOffLineActivity.class);
        // Reads orderId from the launching intent again; it is the same value as mOrderId.
        intent.putExtra("orderId",getIntent().getExtras().getString("orderId"));
        startActivity(intent);
        finish();
    }

    private void canclePay() {
        // Cancelling sets no result; instead it opens the order detail for mOrderId and closes
        // this screen.
        Intent intent = new Intent(SelectPayActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId",mOrderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the close icon instead of the default finish.
        canclePay();
    }

    private void payPrice() {
        // Reached only after the password screen returns a non-canceled result; the dialog stays
        // until either callback dismisses it.
        showProgressDialog();
        RetrofitUtil.getAPIService().payOrder(mOrderId).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("支付成功");
                setResult(121, getIntent());
                // Refreshes the user's data by MyApplication.userData's id after the balance
                // charge, so userData must be set at this point.
                CommonHttp.getUserInfo(MyApplication.userData.getId());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED counts, including RESULT_OK or a custom code from
        // the child screen.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 115: {
                   payPrice();
                }
                break;
                case 117: {
                    // For request 117, data and its extras must be non-null, and "selected"
                    // becomes the label that onClick dispatches on.
                    tvWay.setText(data.getExtras().getString("selected"));
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
