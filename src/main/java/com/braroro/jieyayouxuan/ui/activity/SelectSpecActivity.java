/*
 * Lets the user choose one spec from a wheel list passed in the intent and saves that choice to
 * the user's profile on the server. onCreate reads the list stored under "spec", and initData
 * fills the wheel with the spec names, defaulting mSpec to the first entry. Scrolling the wheel
 * updates mSpec. Finish sends uptUserInfo with mSpec's id. The SUCCESS event then copies the id
 * and name into MyApplication.userData and returns the name as "result" with RESULT_OK. Cancel
 * simply closes the screen.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.ui.model.VipGoodData;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSpecActivity extends BaseActivity {


    @InjectView(R.id.tv_finish)
    TextView tvFinish;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.step)
    WheelView wheelView;

    /**
     * Replaced in onCreate by the list from the intent; wheel positions index into it.
     */
    private List<VipGoodData> goodList = new ArrayList<>();
    private String mStepTxt;
    /**
     * The spec that finish will save; it always follows the wheel's current position.
     */
    private VipGoodData mSpec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_step_picker);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        goodList = (List<VipGoodData>) this.getIntent().getExtras().getSerializable("spec");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        List<String> mOptionsItems = new ArrayList<>();
        for (VipGoodData data : goodList) {
            mOptionsItems.add(data.getName());
        }
        // Defaults to the first spec, so finish works without any scrolling. goodList.get(0)
        // throws on an empty list, so the caller must pass at least one spec.
        mSpec = goodList.get(0);

        // Non-cyclic means the wheel stops at both ends instead of wrapping around.
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index maps straight into goodList because the names were added in list
                // order.
                mSpec = goodList.get(index);
            }
        });
    }


    @OnClick({R.id.tv_finish, R.id.tv_cancle})
    public void onClick(View view) {
        // Built on every click but only used by finish, where spec is the only field set.
        UserParams userData = new UserParams();
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_finish:
                userData.setSpec(mSpec.getId());
                // The save runs asynchronously; the screen stays open until helloEventBus receives
                // SUCCESS.
                CommonHttp.uptUserInfo(userData);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        // Any event dismisses the progress dialog, but only EventReturnType.SUCCESS updates the
        // user and closes the screen. Other values leave it open.
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            switch ((Constants.EventReturnType) commonEvent.getMsg()) {
                case SUCCESS:
                    ToastUtils.show("修改成功！");
                    MyApplication.userData.setSpec(mSpec.getId());
                    MyApplication.userData.setSpecName(mSpec.getName());
                    getIntent().putExtra("result", mSpec.getName());
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }
    }
}
