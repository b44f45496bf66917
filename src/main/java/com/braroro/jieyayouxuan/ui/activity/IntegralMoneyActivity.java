/*
 * Screen for withdrawing points to a bank account. onCreate shows the balance held in the shared
 * MyApplication.userData. A tap on submit runs judgeMoney's input checks and, only if they pass,
 * extractIntegral sends the request. A tap on the right title text opens a web screen titled with
 * the rules label. On success the shared balance is lowered locally, result code 117 is set and
 * the screen closes.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ParamData;
import com.braroro.jieyayouxuan.utils.ToastUtils;


/**
 * 功能描述：积分提现界面
 */

public class IntegralMoneyActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @InjectView(R.id.et_integral)
    EditText etIntegral;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.tv_rule)
    TextView tvRule;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_receiver_bank)
    EditText etReceiverBank;
    @InjectView(R.id.et_open_bank)
    EditText etOpenBank;
    @InjectView(R.id.et_bank_number)
    EditText etBankNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_money);
        // Injection has to follow setContentView, because the views are looked up in the layout
        // just inflated. Any bound field read before this point is null.
        ButterKnife.inject(this);

        tvTitle.setText("提现");
        // Adding "" turns the int balance into text. Passing a bare int to setText would be read
        // as a string resource id.
        tvMyIntegral.setText(""+ MyApplication.userData.getIntegral());
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("提现规则");
    }

    @OnClick({R.id.tv_submit, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (judgeMoney()) {
                    extractIntegral();
                }
                break;
            case R.id.tv_right_text:
                // The only extra passed is the title "提现规则". Which page is shown is left to
                // WebContentActivity.
                Intent intent = new Intent(this, WebContentActivity.class);
                intent.putExtra("title","提现规则");
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing only that failure's toast.
     * Example with a balance of 300: "12a" fails the digit check, "500" fails the balance check,
     * and "120" with an empty name fails the name check. It returns true only when all six checks
     * pass.
     */
    private boolean judgeMoney() {
        boolean judge = true;

        // Only digits pass the first check; the second compares as a double, so a number too long
        // for an int is simply more than the balance.
        if (!etIntegral.getText().toString().trim().matches("\\d+")) {
            ToastUtils.show("请输入提现的积分数量");
            judge = false;
        } else if (Double.parseDouble(etIntegral.getText().toString().trim()) > MyApplication.userData.getIntegral()) {
            ToastUtils.show("输入提现的积分数量不能多于您的积分");
            judge = false;
        }  else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.show("请输入您的姓名");
            judge = false;
        } else if (TextUtils.isEmpty(etReceiverBank.getText().toString().trim())) {
            ToastUtils.show("请输入银行名称");
            judge = false;
        } else if (TextUtils.isEmpty(etOpenBank.getText().toString().trim())) {
            ToastUtils.show("请输入开户行");
            judge = false;
        } else if (TextUtils.isEmpty(etBankNumber.getText().toString().trim())) {
            ToastUtils.show("请输入账号");
            judge = false;
        }
        return judge;
    }

    /**
     * Copies each field's text as typed into ParamData and sends it as one withdrawal request.
     */
    private void extractIntegral() {
        ParamData userParams = new ParamData();
        userParams.setNum(etIntegral.getText().toString());
        userParams.setName(etName.getText().toString());
        userParams.setReceiverBank(etReceiverBank.getText().toString());
        userParams.setOpenBank(etOpenBank.getText().toString());
        userParams.setBankNumber(etBankNumber.getText().toString());
        // enqueue sends the request without waiting. The screen stays usable until one of the two
        // callbacks runs.
        RetrofitUtil.getAPIService().extract(userParams).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                // The amount is read from the field again at callback time. Example: a balance of
                // 300 and an entry of 120 stores 180, so other screens reading userData see the
                // new balance.
                int lastIntegral = MyApplication.userData.getIntegral() - Integer.parseInt(etIntegral.getText().toString());
                MyApplication.userData.setIntegral(lastIntegral);
                ToastUtils.show("兑换成功");
                // Code 117 together with the original intent tells the launching screen that a
                // withdrawal went through.
                setResult(117, getIntent());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure, whether from the network or the server, the screen only dismisses
                // the dialog. It stays open with the input intact, so the user can submit again.
                dismissProgressDialog();
            }
        });
    }
}
