/*
 * Lets the user change their sex setting and returns the chosen label to the caller. The current
 * code arrives in the "sex" extra and decides which check icon shows. Tapping a different row
 * sends an update through CommonHttp, and the outcome comes back as an EventBus event handled on
 * the main thread. On success the shared user data and the result intent are updated; on error the
 * saved code is restored. mSex and mSexTxt carry the pending choice between the tap and that
 * event.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSexActivity extends BaseActivity {


    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;
    @InjectView(R.id.iv_male)
    ImageView ivMale;
    @InjectView(R.id.tv_male)
    TextView tvMale;
    @InjectView(R.id.ll_male)
    LinearLayout llMale;
    @InjectView(R.id.iv_female)
    ImageView ivFemale;
    @InjectView(R.id.tv_female)
    TextView tvFemale;
    @InjectView(R.id.ll_female)
    LinearLayout llFemale;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Sex code as an int, compared as its decimal string against the "1" or "2" set on the
     * request.
     */
    private int mSex;
    private String mSexTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        mSex = getIntent().getExtras().getInt("sex");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // A code matching neither constant leaves both icons as the layout sets them and leaves
        // mSexTxt null.
        if (mSex == Constants.TYPE_MALE) {
            mSexTxt = "男";
            ivMale.setVisibility(View.VISIBLE);
            ivFemale.setVisibility(View.INVISIBLE);
        } else if (mSex == Constants.TYPE_FEMALE) {
            mSexTxt = "女";
            ivMale.setVisibility(View.INVISIBLE);
            ivFemale.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_male, R.id.ll_female, R.id.tv_submit})
    public void onClick(View view) {
        UserParams userData = new UserParams();
        switch (view.getId()) {
            case R.id.ll_male:
                mSexTxt = "男";
                userData.setSex("1");
                break;
            case R.id.ll_female:
                mSexTxt = "女";
                userData.setSex("2");
                break;
            case R.id.tv_submit:
                finish();
                break;

        }
        // Sends a request only when the tapped code differs. With mSex 1, tapping male gives "1",
        // which is equal, so nothing is sent; tapping female gives "2", so mSex becomes 2 and the
        // update goes out.
        if (view.getId() != R.id.tv_submit && !(mSex+"").equals(userData.getSex())) {
            mSex = Integer.parseInt(userData.getSex());
            CommonHttp.uptUserInfo(userData);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            switch ((Constants.EventReturnType) commonEvent.getMsg()) {
                case SUCCESS:
                    ToastUtils.show("修改成功！");
                    MyApplication.userData.setSex(mSex);
                    // mSexTxt was set by the tap, so the caller receives the label of the sex just
                    // saved.
                    getIntent().putExtra("result", mSexTxt);
                    setResult(RESULT_OK,getIntent());
                    hideKeyboard();
                    finish();
                    break;
                case ERROR:
                    // Back to the saved value, so tapping the same option again retries.
                    mSex = getIntent().getExtras().getInt("sex");
                    break;
            }
        }
    }

}
