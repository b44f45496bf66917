/*
 * Shows a paged news list with pull-to-refresh and loading of the next page on reaching the last
 * item. getNewsList requests the page at offset start, and its callback appends items, derives
 * totalPage and advances start. onRefresh resets the counters to the first page, cancels the
 * pending call and fetches again. The scroll listener and callbacks share currentPage, totalPage,
 * start and flag.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.NewsListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonNewsData;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import retrofit2.Call;

public class NewsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;




    NewsListAdapter adapter;

    /**
     * Offset sent to the API, always 0 or a multiple of limit; 0 makes the response replace the
     * list instead of appending.
     */
    private int start = 0;
    private static final int limit = 10;

    private int currentPage = 1;//当前页数
    /**
     * Stays -1 until a non-empty response sets it, so before then the load-more check currentPage
     * <= totalPage fails.
     */
    private int totalPage = -1;//总的页码数
    /**
     * Cleared while a page request is in flight and set again in both callbacks, so a second
     * scroll to the bottom does not ask for the same page again.
     */
    private boolean flag = true;
    /**
     * The page request last sent; a refresh cancels it, so its page is not added to the new list.
     */
    private Call<GsonNewsData> mCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        tvTitle.setText("新闻列表");
        adapter = new NewsListAdapter(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);

        // The first load runs with start 0, so its items replace the adapter's data.
        getNewsList();


        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //用来标记是否正在向最后一个滑动
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Loads more only when idle, with the last item visible after a downward
                    // scroll. With 3 pages, currentPage is 2 after the first page, so loading
                    // continues up to currentPage 3 and stops at 4.
                    int totalItemCount = linearLayoutManager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (currentPage <= totalPage && flag) {
                            getNewsList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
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
        adapter.clear();
        // Resetting both counters makes the next response count as the first page.
        currentPage = 1;
        start = 0;
        if (mCall != null) mCall.cancel();
        getNewsList();
    }

    void getNewsList() {
        Log.d("LD", "----->获取系统消息列表");
        // The spinner is shown for load-more requests too; stopLoad hides it again once the
        // response or the error arrives.
        srlList.setRefreshing(true);
        mCall = RetrofitUtil.getAPIService().getNewsList("", start);
        flag = false;
        mCall.enqueue(new CustomerCallBack<GsonNewsData>() {
            @Override
            public void onResponseResult(GsonNewsData data) {
                flag = true;
                dismissProgressDialog();
                // Grows on every response, empty ones included, and start is derived from it
                // below.
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    if (start == 0) {
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());
                    // Ceiling division: a total of 25 gives 25 % 10 = 5, so 25 / 10 + 1 = 3 pages;
                    // a total of 20 gives exactly 2.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit : data.getTotal() / limit + 1;
                    // After the first page currentPage is 2, so start becomes 10, the second
                    // page's offset.
                    start = (currentPage - 1) * limit;
                } else {
                    // An empty later page changes nothing; only an empty first page shows the
                    // no-result view.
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
