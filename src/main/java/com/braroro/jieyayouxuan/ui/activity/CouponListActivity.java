/*
 * Shows a paged coupon list with pull-to-refresh and loads further pages while scrolling. A
 * logged-in user can claim a coupon from it. getCouponsList requests the page at offset start. Its
 * success callback advances currentPage and start, and then either replaces the list (refresh
 * false) or appends to it (refresh true). A claim calls CommonHttp.getCoupon and records the
 * coupon and its position. When oprEventBus receives GETCOUPON, it marks that item claimed and
 * raises its consume count.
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

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CommonHttp;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.CouponListAdapter;
import com.braroro.jieyayouxuan.ui.event.ObjectEvent;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CouponData;
import com.braroro.jieyayouxuan.ui.model.GsonCouponData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 优惠券
 */
public class CouponListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size, used to turn currentPage into the offset start and the response total into
     * totalPage.
     */
    private static final int limit = 10;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;


    private CouponListAdapter adapter;
    /**
     * start is the item offset sent to the server, and currentPage is the 1-based page the next
     * request fetches. totalPage holds the page count of the last non-empty response, and is -1
     * before one arrives.
     */
    private int start = 0;
    private int currentPage = 1;
    private int totalPage = -1;
    /**
     * While false, a request is in flight and further calls to getCouponsList are ignored. Both
     * callbacks set it back to true; a refresh cancels the pending request (mCall) instead.
     */
    private boolean flag = true;
    /**
     * Kept so onRefresh can cancel a request that is still running.
     */
    private Call<GsonCouponData> mCall;
    /**
     * The coupon and adapter position of the last claim, read by oprEventBus when GETCOUPON
     * arrives.
     */
    private CouponData mCouponData;
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
        // The spinner moves between pixel offsets 0 and 30 from the top.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        // The first load passes false, so its result replaces the list and an empty result shows
        // the empty view.
        getCouponsList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    protected void initView() {
        tvTitle.setText("优惠券");
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponListAdapter(this);
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        adapter.setOnItemClickLitener(new CouponListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CouponData data, int position) {
                if (MyApplication.userData != null) {
                    // An isReceive of 1 refuses the claim; any other value sends it.
                    if (data.getIsReceive() == 1) {
                        ToastUtils.show("请勿重复领取");
                    } else {
                        showProgressDialog();
                        mCouponData = data;
                        mIndex = position;
                        // The dialog stays up until oprEventBus receives an event and dismisses
                        // it.
                        CommonHttp.getCoupon(data.getId());
                    }
                } else {
                    CommonUtils.go2Login(CouponListActivity.this);
                }
            }
        });
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh works only while item 0 is fully visible, so dragging down
                // mid-list scrolls the list instead.
                srlList.setEnabled(topRowVerticalPosition == 0);

                // 计算最后一个可见的View
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 获取总数
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // 判断是否滚动到底部并且dy>0 是向上滚动
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // Before any non-empty response, totalPage is -1 and this stops loading. A
                    // total of 25 gives totalPage 3, so loading stops once currentPage reaches 4.
                    if (currentPage > totalPage) {
                        return;
                    }
                    getCouponsList(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void getCouponsList(final boolean refresh) {
        // Calls made while a request runs are dropped, not queued.
        if (flag) {
            flag = false;
            mCall = RetrofitUtil.getAPIService().getCouponsList(start);
            mCall.enqueue(new CustomerCallBack<GsonCouponData>() {

                @Override
                public void onResponseResult(GsonCouponData response) {
                    // The offset advances even when the page is empty.
                    currentPage += 1;
                    start = (currentPage - 1) * limit;
                    flag = true;

                    // An empty page on a first load clears the list and shows the empty view. An
                    // empty load-more leaves the list as it is.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                        }
                    } else {
                        if (!refresh) {
                            adapter.clear();
                            noResult.setVisibility(View.GONE);
                        }
                        // Ceiling division: a total of 25 gives 3 pages, and a total of 30 also
                        // gives 3.
                        totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : response.getTotal() / limit + 1;
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // The offsets are left alone, so the next attempt asks for the same page
                    // again.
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
        // Restarts from the first page. A request still running is cancelled, so its page is not
        // added to the new list.
        srlList.setRefreshing(true);
        start = 0;
        currentPage = 1;
        if (mCall != null) mCall.cancel();
        // Set to true so the guard does not drop the new request while the cancelled one has not
        // finished.
        flag = true;
        getCouponsList(false);
    }

    private void stopLoad() {
        srlList.setRefreshing(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // Only LocalOprType messages are handled, but the dialog above is dismissed for every
        // event.
        if (commonEvent.getMsg() instanceof Constants.LocalOprType) {
            switch ((Constants.LocalOprType) commonEvent.getMsg()) {
                case GETCOUPON:
                    ToastUtils.show("领取成功");
                    // Both the recorded coupon and the adapter item at mIndex, the position saved
                    // at click time, are updated. The item's consume count is raised by one.
                    mCouponData.setIsReceive(1);
                    ((CouponData) adapter.getData().get(mIndex)).setIsReceive(1);
                    ((CouponData) adapter.getData().get(mIndex)).setConsumeNum(((CouponData) adapter.getData().get(mIndex)).getConsumeNum() + 1);
                    adapter.notifyDataSetChanged();
                // GETCOUPON falls through into default, which only breaks.
                default:
                    break;
            }

        }
    }


}
