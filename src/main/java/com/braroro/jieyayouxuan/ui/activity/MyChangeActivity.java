/*
 * Lists the user's redemption records ten at a time, with pull-to-refresh and load-more on
 * scrolling to the bottom. getList sends the current start offset; its success callback appends
 * the page, recomputes the page count from the reported total and advances currentPage and start
 * for the next call. The scroll listener asks for more only when the last row is visible after a
 * downward scroll, pages remain and no request is pending. onRefresh resets the offsets and
 * cancels any pending call before reloading.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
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
import com.braroro.jieyayouxuan.ui.adapter.CusIntegralListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonIntergralListData;
import com.braroro.jieyayouxuan.ui.model.IntegralListItemData;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MyChangeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    CusIntegralListAdapter adapter;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    /**
     * Offset of the next page, kept at (currentPage - 1) * limit after each page that returns
     * rows; zero means the next response replaces the list.
     */
    private int start = 0;
    /**
     * 1-based number of the next page; incremented on every successful response.
     */
    private int currentPage = 1;
    /**
     * Page size.
     */
    private static final int limit = 10;
    /**
     * Stays -1 until a page with rows arrives, which keeps currentPage <= totalPage false so
     * load-more stays off.
     */
    private int totalPage = -1;
    /**
     * Cleared while a page request is in flight and set again in both callbacks, so a second
     * scroll to the bottom does not ask for the same page again.
     */
    private boolean flag = true;
    /**
     * The page request last sent; a refresh cancels it, so its page is not added to the new list.
     */
    private Call<GsonIntergralListData> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        init();
        getList();
    }

    private void init() {
        tvTitle.setText("我的兑换");
        tvTitle.setTextColor(getResourcesColor(R.color.white));
        adapter = new CusIntegralListAdapter(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // True only when the latest onScrolled call had a positive dy, that is, the last drag
            // moved toward the end of the list.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast && currentPage <= totalPage && flag) {
                        getList();//加载更多功能的代码
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;

                }
            }
        });
        adapter.setOnItemClickLitener(new CusIntegralListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(IntegralListItemData item, int position) {
                Intent intent = new Intent(MyChangeActivity.this, OrderIntegralDetailActivity.class);
                intent.putExtra("orderId", item.getContentId());
                startActivity(intent);
            }
        });
    }

    void getList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", start + "");
        // contentType and sort are sent with the same values on every page; only start changes
        // between requests.
        params.put("contentType", "2");
        params.put("sort", "1");
        mCall = RetrofitUtil.getAPIService().getIntegralList(params);
        flag = false;
        mCall.enqueue(new CustomerCallBack<GsonIntergralListData>() {
            @Override
            public void onResponseResult(GsonIntergralListData apiResult) {
                flag = true;
                stopLoad();
                currentPage++;
                if (apiResult.getData() != null && apiResult.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    // A response while start is still zero is the first page, so it replaces what
                    // the adapter holds instead of being appended.
                    if (start == 0) {
                        adapter.getData().clear();
                    }
                    adapter.addAll(apiResult.getData());
                    // Rounds up: a total of 23 gives 23 % 10 = 3, so 23 / 10 + 1 = 3 pages; a
                    // total of 20 gives exactly 2.
                    totalPage = apiResult.getTotal() % limit == 0 ? (apiResult.getTotal() / limit) : (apiResult.getTotal() / limit + 1);
                    // After the first page currentPage is 2, so start becomes 10, the offset of
                    // the second page.
                    start = (currentPage - 1) * limit;
                } else {
                    // An empty page at offset zero means there are no records, so the empty-result
                    // view is shown; an empty later page leaves the list as it is.
                    if (start == 0) {
                        noResult.setVisibility(View.VISIBLE);
                        adapter.getData().clear();
                        adapter.addAll(apiResult.getData());
                        CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    }
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetWorkError) {
                // Re-enabling flag lets a later scroll retry; start and currentPage are unchanged,
                // so the same page is requested again.
                flag = true;
                stopLoad();
            }
        });
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Resets paging so the request below fetches the first page again. A request still in
        // flight is cancelled, so its page is not added to the new list.
        adapter.clear();
        currentPage = 1;
        start = 0;
        if (mCall != null) mCall.cancel();
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED from a started screen reloads the list.
        if (resultCode != RESULT_CANCELED) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
