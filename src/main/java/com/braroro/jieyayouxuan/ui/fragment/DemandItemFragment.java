/*
 * Shows a paged, filtered list of articles with pull-to-refresh and load-more on scroll. refresh
 * is reached from the swipe gesture or from refreshFromParent with new filters. It resets the
 * paging counters, cancels a pending call and calls getList. getList sends the filters and offset,
 * and its callback fills the adapter, advances the page, derives the page count and ends the
 * spinner. The scroll listener asks for another page only when the user stops on the last row
 * after scrolling down, a page remains and no request is running.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.DemandInfoActivity;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DemandItemFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;

    private DemandAdapter adapter;

    private String mClassType = "";
    private String mCategoryId = "";
    private String mTimeType = "1";
    private String mCityId = "";

    /**
     * limit is the page size. start is the offset sent to the server, and after each filled page
     * it equals (currentPage - 1) * limit.
     */
    private static final int limit = 10;
    private int start = 0;
    /**
     * currentPage is the next page to fetch, and it is counted from 1.
     */
    private int currentPage = 1;
    /**
     * Starts at -1, so a scroll can never load more before the first response sets the real count.
     */
    private int totalPage = -1;
    /**
     * The pending page request. A refresh cancels it, so a page of the old filters or offset never
     * reaches the list.
     */
    private Call<ArticleData> listCall;
    /**
     * Cleared when a request starts and set again in both callback branches, so scrolling cannot
     * start a second page while one is pending.
     */
    private boolean flag = true;//当前是否可以发起请求


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_demand_item, container, false);
        // Must run before onViewCreated calls initUI, because initList uses rvList and srlList.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initUI()
    {
        initList();
    }

    /**
     * 获取文章列表
     */
    private void getList(){
        // The city sent is MyApplication.mDemandCityId. title is always empty and type is always
        // "0".
        Map<String,String> map = new HashMap<>();
        map.put("start", start+"");
        map.put("title", "");
        map.put("type", "0");
        map.put("categoryId",mCategoryId);
        map.put("classType",mClassType);
        map.put("timeType",mTimeType);
        map.put("cityId", MyApplication.mDemandCityId);

        flag = false;
        listCall = RetrofitUtil.getAPIService().getArticles(map);
        listCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData data) {
                // ButterKnife.reset nulls the views in onDestroyView, so a late response stops
                // here without touching them.
                if (srlList == null) return;
                dismissProgressDialog();
                flag = true;

                // Advances on every successful response, including an empty one.
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {

                    noResult.setVisibility(View.GONE);

                    // An offset of 0 means the first page of a refresh, so the old rows are
                    // replaced instead of appended to.
                    if (start == 0) {
                        adapter.getData().clear();
                    }

                    adapter.addAll(data.getData());
                    // Rounds total / limit up. A total of 23 gives 23 % 10 = 3, so 2 + 1 = 3
                    // pages. After page one, currentPage is 2 and start is 10. After page three,
                    // currentPage is 4, which is more than 3, so loading stops.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit
                            : data.getTotal() / limit + 1;
                    start = (currentPage - 1) * limit;
                }else
                if (start == 0) {
                    noResult.setVisibility(View.VISIBLE);
                    adapter.getData().clear();
                    adapter.addAll(data.getData());
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                dismissProgressDialog();
                // currentPage and start stay unchanged, so the next scroll to the bottom asks for
                // the same page again.
                flag = true;
                stopLoad();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);

        adapter = new DemandAdapter(getActivity(),windowWidth);
        adapter.setOnItemClickLitener(new DemandAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ArticleInfoData data, int position) {
                // Opening the detail needs a logged-in user with an id; otherwise the user is sent
                // to login.
                if(MyApplication.userData == null || MyApplication.userData .getId() == null){
                    CommonUtils.go2Login(getActivity());
                    return;
                }

                Intent intent = new Intent(getActivity(), DemandInfoActivity.class);
                intent.putExtra("id",data.getId());
                // Request code 113 tags the result that comes back from the detail screen.
                startActivityForResult(intent, 113);
            }
        });
        rvList.setAdapter(adapter);

        srlList.setOnRefreshListener(this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set from the dy of the latest onScrolled call. It is true only if the last movement
            // was downward, so a list that was scrolled up or never moved does not load more.
            private boolean isSlidingToLast = false;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        // Both guards must hold: a page is left (currentPage <= totalPage) and no
                        // request is running (flag).
                        if(currentPage <= totalPage && flag){
                            getList();
                        }
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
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
        // The spinner is turned off again by stopLoad when the response or the error arrives.
        srlList.setRefreshing(true);
        refresh();
    }

    /**
     * 通过父类触发刷新
     */
    public void refreshFromParent(String classType,String categoryId,String timeType,String cityId){
        // The filters are stored before refresh so that getList sends them.
        mClassType = classType;
        mCategoryId = categoryId;
        mTimeType = timeType;
        mCityId = cityId;

        refresh();
    }

    @Override
    public void refresh() {
        // adapter is null until initList runs, so a refresh that comes before the view is set up
        // does nothing.
        if (adapter != null) {
            adapter.clear();
            currentPage = 1;
            start = 0;
            if (listCall != null) listCall.cancel();
            getList();
        }
    }

    private void stopLoad(){
        // Reached only from the callbacks, after their srlList null check.
        srlList.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; pending callbacks rely on this through their srlList check.
        ButterKnife.reset(this);
    }



}
