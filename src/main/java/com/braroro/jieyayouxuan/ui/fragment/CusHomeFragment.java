/*
 * Shows a home screen as a two-column grid: banner, category, news and menu lists on top, then
 * pages of recommended goods. Loading runs as a chain. refresh resets paging and calls getBanners,
 * and each success starts the next step: getCategory, then getNews, then getMenu, then
 * getList(false). Each step inserts its list at a fixed index of list and refills the adapter from
 * it. More goods pages load when scrolling near the end, and flag allows only one goods request at
 * a time, while currentPage, start and totalPage track paging. A failed step shows the error view,
 * stops the spinner and ends the chain.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.GoodDetailActivity;
import com.braroro.jieyayouxuan.ui.activity.GoodsListActivity;
import com.braroro.jieyayouxuan.ui.adapter.CusHomeAdapter;
import com.braroro.jieyayouxuan.ui.model.AdData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CategoryData;
import com.braroro.jieyayouxuan.ui.model.GoodData;
import com.braroro.jieyayouxuan.ui.model.GsonGoodData;
import com.braroro.jieyayouxuan.ui.model.GsonNewsData;
import com.braroro.jieyayouxuan.ui.model.MenuData;
import com.braroro.jieyayouxuan.ui.model.NewsData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.TwoItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Acts as its own pull-to-refresh listener, so both initUI and onRefresh lead to refresh.
 */
public class CusHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size of the goods list; it matches the rows value of 10 sent in getList and is used to
     * derive start and totalPage.
     */
    private static final int limit = 10;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    private CusHomeAdapter adapter;
    /**
     * Rows given to the adapter: the banner, category, news and menu lists at indexes 0 to 3, then
     * goods items, then a null entry once the last page is reached.
     */
    private List<Object> list = new ArrayList<Object>();
    /**
     * Number of the next goods page to fetch, starting at 1.
     */
    private int currentPage = 1;
    /**
     * Offset sent as start; after each successful page it becomes (currentPage - 1) * limit, e.g.
     * 10 before page 2.
     */
    private int start = 0;
    /**
     * Page count from the latest goods response. At -1, currentPage > totalPage holds, so scroll
     * loads are blocked until the first goods response.
     */
    private int totalPage = -1;
    /**
     * These four lists are reused across refreshes; each is cleared and refilled, and that same
     * object is inserted into list.
     */
    private List<AdData> adViewList = new ArrayList<>();
    private List<CategoryData> categoryDataList = new ArrayList<>();
    private List<MenuData> menuList = new ArrayList<>();
    private List<NewsData> newsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cus_fragment_home, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    // 初始化UI
    public void initUI() {
        initList();
        // The spinner is shown at once because the first load runs without a pull gesture.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        refresh();
    }

    // 初始列表
    private void initList() {
        // Two columns; rows the adapter reports as header or bottom span both columns through the
        // lookup below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is read at layout time; it is assigned below before setAdapter, so it is
                // set by the time sizes are asked for.
                return adapter.isHeaderBottom(position) ? manager.getSpanCount() : 1;
            }
        });
        rvList.addItemDecoration(new TwoItemDecoration(20, 4));
        adapter = new CusHomeAdapter(getActivity());
        adapter.setOnItemClickLitener(new CusHomeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(GoodData goodData) {
                Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("productId", goodData.getId());
                startActivity(intent);
            }

            @Override
            public void onItemClick(CategoryData categoryData) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("categoryId", categoryData.getId());
                startActivity(intent);
            }
        });
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                // GridLayoutManager extends LinearLayoutManager, so the cast holds.
                // Pull-to-refresh works only while item 0 is fully visible, so a downward drag in
                // mid-list scrolls instead of refreshing.
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                srlList.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                // Loads more when scrolling down with the last visible position within four of the
                // end: with 30 items, from position 26 on. getList drops the call while a load is
                // pending.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // Stops after the last page: after page 3 of 3, currentPage is 4.
                    if (currentPage > totalPage) {
                        return;
                    }
                    getList(true);
                }
                super.onScrolled(rvList, dx, dy);
            }
        });
    }

    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        refresh();
    }

    @Override
    public void refresh() {
        // totalPage is not reset here. It keeps the previous count until the next goods response.
        // A pending scroll load is cancelled, so its page neither blocks nor joins the new first page.
        if (listCall != null) listCall.cancel();
        // Reopens getList at once instead of waiting on the cancelled call's callback.
        flag = true;
        list.clear();
        currentPage = 1;
        start = 0;
        getBanners();
    }

    /**
     * 停止刷新和加载
     */
    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    private void getBanners() {
        RetrofitUtil.getAPIService().getBanners(Constants.TYPE_BANNER_INDEX).enqueue(new CustomerCallBack<List<AdData>>() {

            @Override
            public void onResponseResult(List<AdData> response) {
                // Results that arrive after onDestroyView find srlList nulled and are ignored.
                if (srlList == null) return;
                // Clearing again drops anything added since refresh cleared list, so the banners
                // start at index 0.
                list.clear();
                noResult.setVisibility(View.GONE);
                adViewList.clear();
                adViewList.addAll(response);
                // An empty response still gets one blank AdData, so index 0 exists and the next
                // step's insert at index 1 stays in range.
                if (adViewList.size() < 1) {
                    AdData adData = new AdData();
                    adViewList.add(adData);
                }
                list.add(0, adViewList);
                // The adapter is rebuilt from list after every step, so the header rows appear one
                // by one while the chain runs.
                adapter.getData().clear();
                adapter.addAll(list);
                getCategory();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                // A failure here ends the chain: no later step runs, and the spinner stops.
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    private void getCategory() {
        RetrofitUtil.getAPIService().getCategories().enqueue(new CustomerCallBack<List<CategoryData>>() {

            @Override
            public void onResponseResult(List<CategoryData> response) {
                categoryDataList.clear();
                categoryDataList.addAll(response);
                // A blank CategoryData keeps index 1 filled, so the news list can go in at index
                // 2.
                if (categoryDataList.size() < 1) {
                    CategoryData categoryData = new CategoryData();
                    categoryDataList.add(categoryData);
                }
                list.add(1, categoryDataList);
                adapter.getData().clear();
                adapter.addAll(list);
                getNews();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    private void getNews() {
        RetrofitUtil.getAPIService().getNewsList("", 0).enqueue(new CustomerCallBack<GsonNewsData>() {

            @Override
            public void onResponseResult(GsonNewsData response) {
                newsList.clear();
                newsList.addAll(response.getData());
                // A blank NewsData keeps index 2 filled, so the menu list can go in at index 3.
                if (newsList.size() < 1) {
                    NewsData newsData = new NewsData();
                    newsList.add(newsData);
                }
                list.add(2, newsList);
                adapter.getData().clear();
                adapter.addAll(list);
                getMenu();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    private void getMenu() {
        RetrofitUtil.getAPIService().getMenus().enqueue(new CustomerCallBack<List<MenuData>>() {

            @Override
            public void onResponseResult(List<MenuData> response) {
                menuList.clear();
                menuList.addAll(response);
                // A blank MenuData keeps the menu row present even with an empty response.
                if (menuList.size() < 1) {
                    MenuData menuData = new MenuData();
                    menuList.add(menuData);
                }
                list.add(3, menuList);
                // Paging is reset again just before the first goods request, so that request
                // always sends start 0.
                currentPage = 1;
                start = 0;
                adapter.getData().clear();
                adapter.addAll(list);
                // false marks this as the first goods load, so an empty result still redraws the
                // header rows.
                getList(false);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    /**
     * 获取列表
     */

    // 防止重复请求
    private boolean flag = true;
    private Call<GsonGoodData> listCall;

    /**
     * Only one goods request runs at a time, and calls made while one is pending are dropped. flag
     * goes back to true in both callbacks, and in refresh, so later loads can proceed. refresh is true for
     * scroll-triggered loads and false for the load at the end of the header chain.
     */
    private void getList(final boolean refresh) {
        // While a request is pending, flag is false and the call does nothing.
        if (flag) {
            flag = false;
            Map<String, String> params = new HashMap<>();
            // start and rows pick the page: start 20 with rows 10 asks for the third page.
            params.put("start", "" + start);
            params.put("rows", "10");
            params.put("keyword", "");
            params.put("panicStatus", Constants.GoodSearchType.DEFAULT.toString());
            params.put("hotSellStatus", Constants.GoodSearchType.DEFAULT.toString());
            params.put("recommendStatus", Constants.GoodSearchType.RECOMMEND.toString());
            params.put("categoryId", "");
            params.put("orderType", "");
            params.put("goodsCategoryId", "");

            // Kept in listCall so refresh can cancel it.
            listCall = RetrofitUtil.getAPIService().getGoodsList(params);
            listCall.enqueue(new CustomerCallBack<GsonGoodData>() {

                @Override
                public void onResponseResult(GsonGoodData response) {
                    if (srlList == null) return;
                    // Paging advances only on success, so a failed page is asked for again with
                    // the same start.
                    currentPage++;
                    start = (currentPage - 1) * limit;
                    flag = true;
                    // With no goods, a scroll load leaves the screen unchanged; the first load
                    // redraws list, and shows the error view only if list is empty.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(list);
                            if (list.size() < 1) {
                                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                            }
                        }
                    } else {
                        // The adapter is emptied and refilled with all of list: the headers and
                        // every page so far.
                        adapter.clear();
                        adapter.getData().clear();
                        list.addAll(response.getData());
                        // Rounds the page count up: a total of 25 gives 25 / 10 + 1 = 3 pages, and
                        // a total of 30 gives exactly 3.
                        totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : (response.getTotal() / limit + 1);
                        // Past the last page, the adapter is told to show the bottom row, and a
                        // null entry is appended to list for it.
                        if (currentPage > totalPage) {
                            adapter.setShowBottom(true);
                            list.add(null);
                        } else {
                            adapter.setShowBottom(false);
                        }
                        adapter.addAll(list);
                    }
                    // The spinner stops for both empty and filled responses.
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    if (srlList == null) return;
                    // Reopening flag lets a later scroll or refresh request again.
                    flag = true;
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    dismissProgressDialog();
                    stopLoad();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; the callbacks that check srlList == null then skip their work.
        ButterKnife.reset(this);
    }
}
