/*
 * Shows a searchable, paged list of demand articles, with pull-to-refresh and load-more on scroll.
 * onCreate binds the views, reads an optional keyword and requests the first page. getList posts
 * the current offset and keyword and appends the results to the adapter. The scroll listener asks
 * for the next page only when the list stops at its last item, and refresh resets the paging state
 * before asking again. The start, currentPage, totalPage and flag fields are shared by the scroll
 * listener, the callback and refresh.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DemansListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Item offset sent as "start"; it is recomputed from currentPage only after a non-empty page,
     * and refresh sets it back to 0.
     */
    private int start = 0;
    //每页条数
    private final static int limit = 10;
    /**
     * Number of the next page to load; it goes up by one on every successful response, even an
     * empty one.
     */
    private int currentPage = 1;
    //总页码
    private int totalPage = -1;
    private DemandAdapter adapter;
    /**
     * The pending page request. A refresh cancels it, so a page of the old offset never reaches
     * the list.
     */
    private Call<ArticleData> listCall;
    private boolean flag = true;//当前是否可以发起请求
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_search_info)
    TextView tvSearchInfo;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;

    /**
     * An empty keyword is sent as the title when no "keyWord" extra was passed.
     */
    private String mKeyWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_list);
        ButterKnife.inject(this);
        initSystemBar(this, R.color.login_blue);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.login_blue));
        tvSearchInfo.setVisibility(View.VISIBLE);
        // The extra is shown in the search box and reused as the title filter on every request,
        // including refreshes.
        if (getIntent().hasExtra("keyWord")) {
            mKeyWord = getIntent().getExtras().getString("keyWord");
            tvSearchInfo.setText(mKeyWord);
        }

        initView();
        getList();
    }
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);

        adapter = new DemandAdapter(this, windowWidth);
        adapter.setOnItemClickLitener(new DemandAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ArticleInfoData data, int position) {
                Intent intent = new Intent(DemansListActivity.this, DemandInfoActivity.class);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent scroll step, so that stopping at the bottom
            // after an upward drag loads nothing.
            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个可见的ItemPosition
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // More is loaded only when scrolling stops on the last item after a downward
                    // drag, pages remain and no page request is pending. totalPage is -1 until a
                    // non-empty page arrives, so no further page is requested before that.
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        if (currentPage <= totalPage && flag){
                            getList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx表示水平方向滑动的距离，dy表示垂直方向
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }
    /**
     * The filter keys other than start, title and type are always sent as empty strings.
     */
    private void getList() {
        Map<String,String> map = new HashMap<>();
        map.put("start",start + "");
        map.put("title",mKeyWord);
        map.put("type",Constants.DEMAND_TYPE_ALL + "");
        map.put("categoryId","");
        map.put("classType","");
        map.put("timeType","");
        map.put("cityId","");

        // Cleared here and set again in both callbacks, so the scroll listener sends no second
        // request while this one is pending.
        flag = false;
        listCall = RetrofitUtil.getAPIService().getArticles(map);
        listCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData data) {
                dismissProgressDialog();
                flag = true;
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    // A zero offset means this is the first page or a refresh, so the old rows are
                    // dropped before the new ones are added.
                    if (start == 0){
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());
                    // Rounds total divided by limit up; for example a total of 25 gives 25 / 10 +
                    // 1 = 3 pages.
                    totalPage = data.getTotal()%limit==0?(data.getTotal()/limit):(data.getTotal()/limit+1);
                    //在新的一页重新开始
                    start = (currentPage -1) * limit;
                }else{
                    //当是第一页的时候回需要显示无信息的状态
                    if (start == 0) {
                        noResult.setVisibility(View.VISIBLE);
                        adapter.getData().clear();
                        adapter.addAll(data.getData());
                        // The empty-state view is only shown for a first page; an empty later page
                        // leaves the current rows as they are.
                        CommonUtils.setErrorView(noResult,Constants.DEFAULT_PIC_CONTENT);
                    }
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg,boolean isNetError) {
                dismissProgressDialog();
                // start is not changed on failure, so the next load-more asks for the same offset
                // again.
                flag = true;
                stopLoad();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A swipe already shows the spinner; setting it here also covers calls that do not come
        // from a swipe.
        srlList.setRefreshing(true);
        refresh();
    }
    public void refresh() {
        // The rows are removed before the reload, so the list is empty until the first page comes
        // back.
        adapter.clear();
        currentPage = 1;
        start = 0;
        // Must come before getList, because getList replaces listCall with the new request.
        if (listCall != null) listCall.cancel();
        getList();
    }
    private void stopLoad() {
        // Called after every response, success or failure, so the refresh spinner never stays on.
        srlList.setRefreshing(false);
    }
}
