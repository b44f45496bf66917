/*
 * Shows one member's team as a paged, pull-to-refresh list, ten rows per page. The member passed
 * in the intent is the first row and the members fetched for that member's user id follow.
 * onCreate wires the adapter and sends the first request. getList's callback appends each page and
 * works out the next offset and the page count. The scroll listener asks for the next page when a
 * downward scroll stops on the last row, and onRefresh starts over from offset 0. Tapping a row
 * opens MySalesLevelThreeActivity for that member; the head action opens BuyListActivity with the
 * member's id.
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

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.MySalesLevelAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonUserData;
import com.braroro.jieyayouxuan.ui.model.UserData;

import retrofit2.Call;

public class MySalesLevelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MySalesLevelAdapter.OnItemClickLitener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    private static final int limit = 10;
    MySalesLevelAdapter adapter;
    private UserData mUserData;
    /**
     * Offset of the next page. After each non-empty response it becomes (currentPage - 1) * limit.
     * While it is 0, a response rebuilds the list and its head row.
     */
    private int start = 0;
    /**
     * Next page number, counting from 1. Every successful response adds one to it, even an empty
     * one.
     */
    private int currentPage = 1;
    /**
     * Page count taken from the last non-empty response. It stays -1 until then, so the scroll
     * listener asks for no further page before the first page arrives.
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
    private Call<GsonUserData> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        // Must be non-null, because getList reads its user id and it becomes the head row.
        // MySalesListActivity passes it under this key.
        mUserData= (UserData) getIntent().getSerializableExtra("userData");
        tvTitle.setText("我的团队");
        adapter = new MySalesLevelAdapter(this);
        adapter.setOnItemClickLitener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        getList();
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的item位置
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        //加载更多功能的代码
                        if (isSlidingToLast && currentPage <= totalPage && flag) {
                            getList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 and offset 0 makes the next response take the start == 0 path,
        // which rebuilds the head row. The response then raises currentPage to 2.
        adapter.clear();
        currentPage = 1;
        start = 0;
        if (mCall != null) mCall.cancel();
        getList();
    }

    private void getList() {
        mCall = RetrofitUtil.getAPIService().getMySaleList(mUserData.getUserId(), start);
        flag = false;
        mCall.enqueue(new CustomerCallBack<GsonUserData>() {
            @Override
            public void onResponseResult(GsonUserData data) {
                flag = true;
                dismissProgressDialog();
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    // On the first page the list is emptied and the passed-in member is put at
                    // index 0 ahead of the fetched rows, so the head row appears exactly once.
                    if(start==0) {
                        adapter.getData().clear();
                        adapter.getData().add(0,mUserData);
                    }
                    adapter.addAll(data.getData());
                    // This is the ceiling of total / limit. A total of 23 gives 23 / 10 + 1 = 3,
                    // and a total of 20 gives 2. After the first page the offset becomes (2 - 1) *
                    // 10 = 10.
                    totalPage = data.getTotal() % limit == 0 ? (data.getTotal() / limit) : (data.getTotal() / limit + 1);
                    start = (currentPage - 1) * limit;
                } else {
                    // An empty first page still shows the member as the only row. An empty later
                    // page leaves the rows and start as they were.
                    if (start == 0) {
                        adapter.getData().clear();
                        adapter.getData().add(0,mUserData);
                        adapter.addAll(data.getData());
                    }
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // Turns load-more back on after a failure, so the next scroll to the bottom asks
                // for the same offset again.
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
    public void onItemClick(UserData data, int position) {
        Intent intent = new Intent(MySalesLevelActivity.this, MySalesLevelThreeActivity.class);
        intent.putExtra("userData", data);
        startActivity(intent);
    }

    @Override
    public void onHeadClick(UserData data, int position) {
        Intent intent = new Intent(MySalesLevelActivity.this, BuyListActivity.class);
        intent.putExtra("userId", data.getUserId());
        startActivity(intent);
    }
}
