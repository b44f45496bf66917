/*
 * Lists the user's demand articles page by page, with pull-to-refresh and load-more on scroll, and
 * lets each item be opened, edited or deleted. getList sends start as the offset along with fixed
 * filters. Its callback advances currentPage, derives totalPage from the server's total, and sets
 * the next start. The scroll listener calls getList when the list comes to rest on its last item
 * after a downward scroll, as long as pages remain and flag shows no request is pending. onRefresh
 * resets the paging state and cancels the pending call before requesting again.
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
import com.braroro.jieyayouxuan.ui.adapter.MyDemandListAdapter;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 我的需求列表
 */

public class MyDemandListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,MyDemandListAdapter.OnItemClickLitener{
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    MyDemandListAdapter adapter;

    /**
     * start is the row offset sent to the server. totalPage stays -1 until the first success, so
     * load-more is blocked until then (currentPage 1 <= -1 is false).
     */
    private int start = 0, currentPage = 1, totalPage = -1, limit = 10;
    /**
     * The pending page request. A refresh cancels it, so a page of the old offset never reaches
     * the list.
     */
    private Call<ArticleData> listCall;
    private boolean flag = true;//当前是否可以发起请求


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        tvTitle.setText("我的需求");
        adapter = new MyDemandListAdapter(this);
        adapter.setOnItemClickLitener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        srlList.setOnRefreshListener(this);
        rvList.setAdapter(adapter);
        getList();

        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent scroll, so only a downward scroll that ends
            // at the bottom loads more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        // Example: a total of 25 gives totalPage 3. After page 1 currentPage is 2,
                        // so scrolling loads pages 2 and 3. After that currentPage is 4, which is
                        // greater than 3, so loading stops.
                        if (currentPage <= totalPage && flag)
                            getList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list.
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting currentPage and start makes the callback treat the response as the first page,
        // which clears the old rows when start is 0. getList does not check flag, so this request
        // is always sent.
        adapter.clear();
        currentPage = 1;
        start = 0;
        if (listCall != null) listCall.cancel();
        getList();

    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        map.put("title", "");
        map.put("type", "1");
        map.put("categoryId", "");
        map.put("classType", "");
        map.put("timeType", "");
        map.put("cityId", "");

        // Closes the gate the scroll listener checks; both callbacks reopen it.
        flag = false;
        listCall = RetrofitUtil.getAPIService().getArticles(map);
        listCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData data) {
                dismissProgressDialog();
                flag = true;
                // Advances on every success, even when the page came back empty.
                currentPage++;

                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    if (start == 0) {
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());
                    // Ceiling division: a total of 25 with a limit of 10 gives 25/10 + 1 = 3
                    // pages, and a total of 20 gives exactly 2.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit : data.getTotal() / limit + 1;
                    // Offset of the next page: when currentPage becomes 2, start is set to 10.
                    start = (currentPage - 1) * limit;
                } else {
                    // An empty page after the first one changes nothing apart from currentPage.
                    if (start == 0) {
                        noResult.setVisibility(View.VISIBLE);
                        adapter.getData().clear();
                        adapter.addAll(data.getData());
                        CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    }

                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                // start and currentPage are left unchanged, so the next scroll retries the same
                // offset.
                flag = true;
                stopLoad();
            }
        });
    }


    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onItemClick(ArticleInfoData data, int position) {
        Intent intent = new Intent(this, DemandInfoActivity.class);
        intent.putExtra("id", data.getId());
        startActivity(intent);

    }

    /**
     * 删除我的需求
     */
    @Override
    public void onDelClick(ArticleInfoData data, int position) {
        delDemand(data,position);
    }

    /**
     * 编辑我的需求
     */
    @Override
    public void onEditClick(ArticleInfoData data, int position) {
        // This activity is finished, so leaving the edit screen does not return to this list.
        Intent intent = new Intent(this,DemandEditActivity.class);
        intent.putExtra("demandId",data.getId());
        startActivity(intent);
        finish();
    }

    /**
     * position is the adapter index captured at click time. The row is removed by that index only
     * after the server confirms the delete; on error nothing changes and no message is shown.
     */
    private void delDemand(final ArticleInfoData data, final int position){
        showProgressDialog();
        RetrofitUtil.getAPIService().delRelease(data.getId()).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("删除成功");
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();

            }
        });
    }
}
