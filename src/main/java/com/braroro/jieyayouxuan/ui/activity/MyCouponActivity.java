/*
 * Shows the user's coupons under three status tabs (not used, used, expired), with a count on each
 * tab, a swipe-to-refresh list and an empty-state view. onCreate binds the views, registers with
 * EventBus, and then requests the counts and the list for mStatus. A tab click sets mStatus, calls
 * onRefresh to cancel any pending list call and request again, and calls refreshCur to mark the
 * chosen tab. The list request is gated by flag and kept in mCall so it can be cancelled; both its
 * callbacks reopen the gate and stop the spinner.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.MyCouponAdapter;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CouponData;
import com.braroro.jieyayouxuan.ui.model.CouponNumData;
import com.braroro.jieyayouxuan.ui.model.GsonCouponData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_not_use)
    TextView tvNotUse;
    @InjectView(R.id.tv_had_use)
    TextView tvHadUse;
    @InjectView(R.id.tv_out_date)
    TextView tvOutDate;
    @InjectView(R.id.tv_not_use_line)
    TextView tvNotUseLine;
    @InjectView(R.id.tv_had_use_line)
    TextView tvHadUseLine;
    @InjectView(R.id.tv_out_date_line)
    TextView tvOutDateLine;

    /**
     * Single adapter for all tabs; each successful list response replaces its contents.
     */
    private MyCouponAdapter adapter;

    /*
        *  0-2,分别为未使用，已使用，已过期
        */
    private int mStatus = Constants.COUPON_NOT_USE;
    /**
     * Guards the list request so only one is in flight. It is cleared before enqueue and set again
     * in both callbacks. A refresh or tab click made while a request is pending cancels it (mCall)
     * and sends its own.
     */
    private boolean flag = true;
    private Call<GsonCouponData> mCall;
    /**
     * refreshCur indexes this array with mStatus, so its order must follow the 0-2 status mapping:
     * not used, used, expired.
     */
    private TextView[] mTabs = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because inject looks the views up in
        // it and fails on any that are missing.
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.inject(this);
        // Paired with the unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        initView();

        srlList.setProgressViewOffset(false, 0, 30);
        // The spinner stays visible until a list callback calls stopLoad.
        srlList.setRefreshing(true);

        getCouponsNum();
        getCouponsList();
        mStatus = Constants.COUPON_NOT_USE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills mTabs, hides the empty view and attaches the adapter, all before onCreate sends the
     * first requests.
     */
    protected void initView() {
        tvTitle.setText("优惠券");
        mTabs[0] = tvNotUse;
        mTabs[1] = tvHadUse;
        mTabs[2] = tvOutDate;


        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponAdapter(this);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickLitener(new MyCouponAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CouponData data, int position) {

            }
        });
    }

    /**
     * 各种卷的数量
     */
    private void getCouponsNum() {
        // Labels start at zero, so they still read 0 if the count request fails or a status is
        // missing from the response.
        tvNotUse.setText("未使用(" + 0 + ")");
        tvHadUse.setText("已使用(" + 0 + ")");
        tvOutDate.setText("已过期(" + 0 + ")");

        RetrofitUtil.getAPIService().getCouponNum().enqueue(new CustomerCallBack<List<CouponNumData>>() {
            @Override
            public void onResponseResult(List<CouponNumData> response) {
                dismissProgressDialog();

                // Each entry updates the label for its own status. An entry whose status matches
                // no case is ignored.
                for (CouponNumData couponNumData : response) {
                    switch (couponNumData.getCouponStatus()) {

                        case Constants.COUPON_NOT_USE:
                            tvNotUse.setText("未使用(" + couponNumData.getNum() + ")");
                            break;
                        case Constants.COUPON_HAS_USE:
                            tvHadUse.setText("已使用(" + couponNumData.getNum() + ")");
                            break;

                        case Constants.COUPON_OUT_DATE:
                            tvOutDate.setText("已过期(" + couponNumData.getNum() + ")");
                            break;


                    }
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void getCouponsList() {

        // When a request is already pending, the call is skipped. onRefresh sets flag to true
        // first, so refreshes and tab clicks always reach the enqueue.
        if (flag) {
            flag = false;
            mCall = RetrofitUtil.getAPIService().getMyCoupon(mStatus);

            mCall.enqueue(new CustomerCallBack<GsonCouponData>() {
                @Override
                public void onResponseResult(GsonCouponData response) {
                    flag = true;
                    // An empty result still clears the adapter, so no coupons from a previous tab
                    // stay on screen, and then the empty view is shown.
                    if (response.getData().size() <= 0) {
                        adapter.clear();
                        adapter.addAll(response.getData());
                        CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                    } else {
                        // Both the adapter and its backing list are cleared before the new page is
                        // added, so the list holds only this response.
                        noResult.setVisibility(View.GONE);
                        adapter.clear();
                        adapter.getData().clear();
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // On failure the list keeps its old items, but the empty or error view is
                    // shown as well.
                    flag = true;
                    dismissProgressDialog();
                    stopLoad();
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                }
            });

        }


    }


    @Override
    public void onRefresh() {
        // Reloads only the list for the current mStatus; the tab counts are not requested again.
        // A list request still pending (maybe for another tab) is cancelled first.
        srlList.setRefreshing(true);
        // flag is forced true because the cancelled call may not have reset it yet. Without this,
        // getCouponsList would skip the new request.
        if (mCall != null) mCall.cancel();
        flag = true;
        getCouponsList();
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views and the adapter can be
     * touched here. Events whose message is not a LocalOprType only dismiss the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            switch ((Constants.LocalOprType) commonEvent.getMsg()) {

                case GETCOUPON:
                    ToastUtils.show("领取成功");
                    // Only redraws the items already shown; no new list or count request is made.
                    adapter.notifyDataSetChanged();


                    break;

                case ERROR:
                    ToastUtils.show("操作失败，请稍后重试");
                    break;
            }


        }
    }

    /**
     * One handler serves all three tabs; any other id leaves mStatus unchanged but still
     * refreshes.
     */
    @OnClick({R.id.tv_not_use, R.id.tv_had_use, R.id.tv_out_date})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_not_use://未使用
                mStatus = Constants.COUPON_NOT_USE;
                break;
            case R.id.tv_had_use://已使用
                mStatus = Constants.COUPON_HAS_USE;
                break;
            case R.id.tv_out_date://已过期
                mStatus = Constants.COUPON_OUT_DATE;
                break;
        }

        // mStatus must be set before this, because getCouponsList reads it when building the
        // request.
        onRefresh();
        // Example: tapping tvHadUse sets mStatus to the used status (1 in the 0-2 mapping).
        // refreshCur(1) then selects mTabs[1] and colours only tvHadUseLine with main_color.
        refreshCur(mStatus);
    }

    /**
     * position is a status value from 0 to 2. Any other value deselects every tab and leaves the
     * underline colours as they were.
     */
    private void refreshCur(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            if (i == position)
                mTabs[i].setSelected(true);
            else
                mTabs[i].setSelected(false);
        }
        if (position == 0) {
            tvNotUseLine.setBackgroundColor(getResourcesColor(R.color.main_color));
            tvHadUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvOutDateLine.setBackgroundColor(getResourcesColor(R.color.white));
        } else if (position == 1) {
            tvNotUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvHadUseLine.setBackgroundColor(getResourcesColor(R.color.main_color));
            tvOutDateLine.setBackgroundColor(getResourcesColor(R.color.white));
        } else if (position == 2) {
            tvNotUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvHadUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvOutDateLine.setBackgroundColor(getResourcesColor(R.color.main_color));
        }
    }


}
