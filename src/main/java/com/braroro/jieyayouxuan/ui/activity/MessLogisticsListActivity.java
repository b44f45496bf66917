/*
 * Shows a paged list of logistics messages fetched from the server, with pull-to-refresh and
 * loading of more items when a downward scroll reaches the bottom. start is the offset sent with
 * each request, and currentPage and totalPage decide whether pages remain. flag blocks a second
 * request while one is pending. onCreate marks one chat conversation as read, sets up the list and
 * loads the first page. onRefresh resets paging and cancels the pending call before reloading.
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
import com.braroro.jieyayouxuan.ui.adapter.MessLogisticsAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.ExpressListData;
import com.braroro.jieyayouxuan.ui.model.ExpressListItmeData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;

import retrofit2.Call;

public class MessLogisticsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    /**
     * Page size used both to derive totalPage from the server total and to compute the next
     * offset.
     */
    private static final int limit = 10;

    MessLogisticsAdapter adapter;
    ArrayList<ExpressListItmeData> list;
    LinearLayoutManager man;

    /**
     * start is the item offset of the next request, and currentPage is the 1-based number of the
     * next page to load. totalPage stays -1 until the first non-empty response, so the scroll
     * check cannot load more before then.
     */
    private int start = 0;
    private int currentPage = 1;
    private int totalPage = -1;
    /**
     * Cleared while a page request is in flight and set again in both callbacks, so a second
     * scroll to the bottom does not ask for the same page again.
     */
    private boolean flag = true;
    /**
     * The page request last sent; a refresh cancels it, so its page is not added to the new list.
     */
    private Call<ExpressListData> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);

        //let the chatmessage update read status
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13896efd41d211e6977a408d5c2f86e6");
        // The lookup can yield null, so marking messages read is skipped in that case.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        init();
        getLogisticesList();
    }

    private void init() {

        tvTitle.setText("物流消息");

        list = new ArrayList<>();
        adapter = new MessLogisticsAdapter(getApplicationContext());
        adapter.addAll(list);

        //实例化布局管理器
        rvList.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(man);
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);

        //设置滑动监听
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // True only when the last scroll moved downward, so reaching the end with an upward or
            // zero scroll does not load.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 当不滑动时

                    int lastVisiblePos = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // More is loaded only when the last item is visible, the user was scrolling
                    // down, pages remain and no request is pending.
                    if (lastVisiblePos == (totalItemCount - 1) && isSlidingToLast) {
                        if (currentPage <= totalPage && flag) { //如果是第最后一页就不加载
                            //加载更多功能的代码
                            getLogisticesList();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx,dy表示水平和竖直方向滚动的距离
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    void getLogisticesList() {
        srlList.setRefreshing(true);

        // The call is kept in mCall so onRefresh can cancel it; flag is cleared right after so
        // overlapping scroll events do not send a duplicate request.
        mCall = RetrofitUtil.getAPIService().getExpress(start);
        flag = false;

        mCall.enqueue(new CustomerCallBack<ExpressListData>() {
            @Override
            public void onResponseResult(ExpressListData data) {
                flag = true;
                // currentPage advances on every successful response, including an empty one.
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {//data满足条件开始显示
                    noResult.setVisibility(View.GONE);
                    // start 0 means the first page or a refresh, so the old items are replaced
                    // instead of appended to.
                    if (start == 0) {
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());

                    // Rounds the total up to whole pages. With 23 items, 23 % 10 = 3, giving 2 + 1
                    // = 3 pages. After the first page currentPage is 2 and start is 10. After the
                    // third page currentPage is 4 > 3, so loading stops.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit : data.getTotal() / limit + 1;

                    start = (currentPage - 1) * limit;
                } else if (start == 0) {//data条件不满足，并且是刷新状态，错误显示
                    noResult.setVisibility(View.VISIBLE);
                    adapter.getData().clear();
                    adapter.addAll(data.getData());
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // flag is restored on error too, and start is left unchanged, so a later scroll
                // asks for the same page again.
                flag = true;
                dismissProgressDialog();
                stopLoad();
            }
        });


    }


    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Clears the list at once and resets paging to the first page before the new request goes
        // out.
        adapter.clear();
        currentPage = 1;
        start = 0;
        if (mCall != null) mCall.cancel();
        getLogisticesList();
    }
}
