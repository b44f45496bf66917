/*
 * Lets the user pick a step value from 25 to 45 on a non-cyclic wheel and save it for the
 * logged-in user. initData fills the wheel and keeps mStep and its text form mStepTxt in step with
 * the selected item. Finish sends mStepTxt through CommonHttp.uptUserInfo but keeps the screen
 * open. helloEventBus, subscribed on the main thread, waits for an ObjectEvent whose message is
 * SUCCESS, then updates the cached user data, returns the value as the "result" extra and closes.
 * EventBus registration in onCreate is paired with unregistration in onDestroy.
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
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectStepActivity extends BaseActivity {
    @InjectView(R.id.tv_finish)
    TextView tvFinish;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.step)
    WheelView wheelView;
    private int mStep;
    private String mStepTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_step_picker);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // The launching Intent must carry extras, since getExtras() returns null when it has none.
        mStep=getIntent().getExtras().getInt("step");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        wheelView.setCyclic(false);
        List<Integer> mOptionsItems = new ArrayList<>();
        // 25 is also the first value added below, so the saved text matches index 0 if the user
        // never scrolls.
        mStep=25;
        mStepTxt=""+mStep;
        // i runs from 25 to 45 inclusive, giving 21 items where index k holds 25 + k, e.g. index 3
        // holds 28.
        for(int i=25;i<46;i++){
            mOptionsItems.add(i);
        }
        wheelView.setAdapter(new ArrayWheelAdapter<Integer>(mOptionsItems));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index maps straight back into the same list, e.g. index 20 gives 45, and
                // both fields are refreshed together so finish always sends the current choice.
                mStep=mOptionsItems.get(index);
                mStepTxt=""+mStep;
            }
        });
    }

    @OnClick({R.id.tv_finish, R.id.tv_cancle})
    public void onClick(View view) {
        // The params object is only filled and sent on finish; cancel ignores it.
        UserParams userData = new UserParams();
        switch (view.getId()) {
            case R.id.tv_finish:
                userData.setMenstrualStep(mStepTxt);
                CommonHttp.uptUserInfo(userData);
                break;
            case R.id.tv_cancle:
                // Closing without setResult leaves the caller with RESULT_CANCELED and no "result"
                // extra.
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        // Runs for every ObjectEvent, whatever its message, so any reply hides the progress
        // dialog.
        dismissProgressDialog();
        // The instanceof check guards the cast; messages of other types and enum values other than
        // SUCCESS change nothing else.
        if (commonEvent.getMsg() instanceof Constants.EventReturnType) {
            switch ((Constants.EventReturnType) commonEvent.getMsg()) {
                case SUCCESS:
                    ToastUtils.show("修改成功！");
                    MyApplication.userData.setMenstrualStep(mStepTxt);
                    // The launching Intent is reused as the result carrier, so the caller reads
                    // the chosen step from its "result" extra.
                    getIntent().putExtra("result",mStepTxt);
                    setResult(RESULT_OK,getIntent());
                    finish();
                    break;
            }
        }
    }

}
