/*
 * Shows a user's purchase records in a RecyclerView, loading them from getSaleList in pages of ten
 * by offset. onCreate reads the user id, wires up the adapter and pull-to-refresh, and requests
 * the first page. A scroll listener asks for the next page when the list stops at its last item
 * after a downward scroll. getList keeps currentPage, start and totalPage in step after each
 * response, while onRefresh resets them and cancels the request in flight.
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
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.BuyListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonUserData;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import retrofit2.Call;

public class BuyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    BuyListAdapter adapter;
    private final static int limit = 10;
    private int start = 0;
    private int currentPage = 1;
    /**
     * Stays -1 until a page with rows arrives, so the scroll check currentPage <= totalPage fails
     * and no further page is requested before then.
     */
    private int totalPage = -1;
    private String mUserId;
    /**
     * Cleared while a page request is in flight and set again in both callbacks, so a second
     * scroll to the bottom does not ask for the same page again.
     */
    private boolean flag = true;
    /**
     * The page request last sent; a refresh cancels it, so its page is not added to the new list.
     */
    private Call<GsonUserData> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        // The starting Intent must carry extras with a userId string; without extras getExtras
        // returns null and this line throws.
        mUserId = getIntent().getExtras().getString("userId");
        tvTitle.setText("购买记录");
        adapter = new BuyListAdapter(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        getList();
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the latest scroll step, so stopping at the bottom loads more
            // only if the user was scrolling down.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // Needs the list idle on its last item, a downward last scroll, pages still
                    // left and no request in flight.
                    if (lastVisiblePos == (totalItemCount - 1) && isSlidingToLast && currentPage <= totalPage && flag) {
                        getList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx表示横向滚动距离，dy表示纵向滚动距离，大于0表示向下滚动，小于0表示向上滚动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        adapter.clear();
        currentPage = 1;
        start = 0;
        // Cancelled so an older response cannot append its page to the cleared list.
        if (mCall != null) mCall.cancel();
        getList();
    }

    private void getList() {
        mCall = RetrofitUtil.getAPIService().getSaleList(mUserId, start);
        flag = false;
        mCall.enqueue(new CustomerCallBack<GsonUserData>() {
            @Override
            public void onResponseResult(GsonUserData data) {
                flag = true;
                dismissProgressDialog();
                // Counts every successful response, with or without rows.
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    if (start == 0)
                        adapter.getData().clear();
                    adapter.addAll(data.getData());
                    // Rounds up: a total of 25 gives 25 % 10 = 5, so totalPage = 2 + 1 = 3.
                    totalPage = (data.getTotal() % limit == 0) ? data.getTotal() / limit : (data.getTotal() / limit + 1);
                    // With a total of 25, the pages load at start 0, 10 and 20, and currentPage
                    // rises to 4; since 4 > 3 the scroll check then stops asking.
                    start = (currentPage - 1) * limit;
                } else {
                    // An empty later page changes nothing on screen and leaves start as it was.
                    if (start == 0) {
                        noResult.setVisibility(View.VISIBLE);
                        adapter.getData().clear();
                        adapter.addAll(data.getData());
                        CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    }
                }
                // Stops the refresh spinner whether or not rows came back.
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // An error leaves start and currentPage unchanged, so the next scroll or refresh
                // asks for the same offset again.
                flag = true;
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }
}
