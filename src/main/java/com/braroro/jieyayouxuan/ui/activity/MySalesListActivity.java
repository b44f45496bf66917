/*
 * Shows the signed-in user's team, taken from MyApplication.userData, as a paged, pull-to-refresh
 * list, ten rows per page. A line above the list gives the member counts for three levels.
 * onCreate wires the adapter, sends the first request and fills that line. getList's callback
 * appends each page, counts the pages and moves the offset on. The scroll listener asks for the
 * next page when a downward scroll stops on the last row. Tapping a member opens
 * MySalesLevelActivity with that member as "userData".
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
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.MySalesListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonUserData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.utils.CommonUtils;


public class MySalesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MySalesListAdapter.OnItemClickLitener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_nums)
    TextView tvNums;
    private static final int limit = 10;
    MySalesListAdapter adapter;
    private int start = 0;
    private int currentPage = 1;
    /**
     * -1 until the first non-empty response, so the scroll listener asks for no further page
     * before then.
     */
    private int totalPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        tvTitle.setText("我的团队");
        adapter = new MySalesListAdapter(this);
        adapter.setOnItemClickLitener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        getList();
        // getLowerTotal must hold at least three comma-separated integers. parseInt throws on any
        // part that is not an integer, and fewer than three parts fail the index reads below. For
        // example, "3,5,2" shows 3, 5 and 2 people for the three levels.
        String[] str = MyApplication.userData.getLowerTotal().split(",");
        int totalNum = 0;
        for (String s : str) {
            totalNum += Integer.parseInt(s);
        }
        tvNums.setVisibility(View.VISIBLE);
        tvNums.setText("一级"+str[0]+"人，二级"+str[1]+"人，三级"+str[2]+"人");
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
                        if (isSlidingToLast && currentPage <= totalPage) {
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
        // Resetting the offset to 0 makes the next response replace the list instead of appending
        // to it. currentPage goes back to 1 and the response raises it to 2.
        adapter.clear();
        currentPage = 1;
        start = 0;
        getList();
    }

    private void getList() {
        RetrofitUtil.getAPIService().getMySaleList(MyApplication.userData.getId(), start).enqueue(new CustomerCallBack<GsonUserData>() {
            @Override
            public void onResponseResult(GsonUserData data) {
                dismissProgressDialog();
                currentPage++;
                if (data.getData() !=null&&data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    // On the first page the old rows are dropped. This list has no head row.
                    if(start==0) {
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());
                    // Rounds up: 31 % 10 is 1, so totalPage = 3 + 1 = 4. The next offset is then
                    // (2 - 1) * 10 = 10.
                    totalPage = data.getTotal() % limit == 0 ? (data.getTotal() / limit) : (data.getTotal() / limit + 1);
                    start = (currentPage - 1) * limit;
                } else {
                    // Only an empty first page shows the empty-result view with the default
                    // content. An empty later page leaves the list and the offset as they were.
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
                stopLoad();
            }
        });
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onItemClick(UserData data, int position) {
        // MySalesLevelActivity reads the member under "userData" and lists that member's own team.
        Intent intent = new Intent(MySalesListActivity.this, MySalesLevelActivity.class);
        intent.putExtra("userData", data);
        startActivity(intent);
    }
}
