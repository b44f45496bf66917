/*
 * Shows the points-shop goods in a two-column grid with a banner row on top, pull-to-refresh, page
 * loading on scroll, and two filter headers that open popups. onViewCreated starts the category
 * request, builds three fixed sort options and calls initUI, which sets up the list and triggers
 * refresh. refresh resets paging and calls getBanners; its success callback puts the banner list
 * first in list and then calls getList, which appends each page of goods and pushes the whole list
 * into the adapter. list, currentPage, start, totalPage and flag are shared by these callbacks and
 * the scroll listener. Picking a filter sets mSort or mCategoryId and starts a new refresh.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.GoodsListActivity;
import com.braroro.jieyayouxuan.ui.activity.IntegralInfoActivity;
import com.braroro.jieyayouxuan.ui.adapter.IntegralShopAdapter;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.AdData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CategoryData;
import com.braroro.jieyayouxuan.ui.model.GsonIntergralGoodData;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 积分商城
 */
public class IntegralShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initList; the span lookup reads it, so it must exist before the grid lays out any
     * item.
     */
    private IntegralShopAdapter adapter;

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.tv_salenum)
    TextView tvSalenum;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * 瀑布流列表
     */
    private List<Object> list = new ArrayList<>();
    /**
     * 当前页数
     */
    private int currentPage = 1;
    /**
     * 每页条数
     */
    private static final int limit = 10;
    /**
     * 开始条目
     */
    private int start = 0;
    /**
     * 总页数
     */
    private int totalPage = -1;

    /**
     * Sent as the "sort" parameter; one of the ids "", "1" or "2" built in initSortType.
     */
    private String mSort = "";
    private String mCityId = "";
    /**
     * Sent as "categoryId"; empty means no category filter.
     */
    private String mCategoryId = "";

    @InjectView(R.id.v_e7_line)
    View v_e7_line;

    /**
     * Holds the banners, and this list object itself is stored as element 0 of list.
     */
    private List<AdData> adViewList = new ArrayList<>();
    /**
     * 积分排序
     */
    private List<TypeData> sortList = new ArrayList<>();
    /**
     * 商品分类
     */
    private List<TypeData> goodCateList = new ArrayList<>();

    /**
     * drawableUp marks the header whose popup is open; drawableDown is the resting arrow.
     */
    Drawable drawableUp;
    Drawable drawableDown;
    /**
     * Index 0 is tvSalenum and index 1 is tvDate, matching the values of index, which selects the
     * popup anchor.
     */
    private TextView[] mViews;

    /**
     * Screen y of v_e7_line, passed to the popups as their vertical position.
     */
    private int mTopHeight = 0;
    /**
     * Gate for getList: false while a list request is pending, set back to true in both of its
     * callbacks and in refresh.
     */
    private boolean flag = true;
    /**
     * Kept so refresh can cancel a pending page load.
     */
    private Call<GsonIntergralGoodData> listCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.integral_fragment_home, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asynchronous; goodCateList stays empty until the response arrives, and stays empty if
        // the request fails.
        getGoodCate();
        initSortType();
        initUI();
    }

    /**
     * The first entry is preselected and its empty id means the default order.
     */
    private void initSortType() {
        TypeData sortDefault = new TypeData();
        sortDefault.setId("");
        sortDefault.setName("综合排序");
        sortDefault.setSelect(true);
        sortList.add(sortDefault);

        TypeData sortHighToLow = new TypeData();
        sortHighToLow.setId("1");
        sortHighToLow.setName("积分由高到低");
        sortHighToLow.setSelect(false);
        sortList.add(sortHighToLow);

        TypeData sortLowToHigh = new TypeData();
        sortLowToHigh.setId("2");
        sortLowToHigh.setName("积分由低到高");
        sortLowToHigh.setSelect(false);
        sortList.add(sortLowToHigh);
    }

    private void getGoodCate() {
        RetrofitUtil.getAPIService().getGoodCate(2).enqueue(new CustomerCallBack<List<TypeData>>() {

            @Override
            public void onResponseResult(List<TypeData> response) {
                goodCateList.clear();
                goodCateList.addAll(response);

                TypeData allCategory = new TypeData();
                allCategory.setId("1");
                allCategory.setName("全部分类");
                allCategory.setSelect(true);
                // Inserted at index 0 after the server items, so the "all" entry is always first;
                // its id "1" is turned back into "" when selected.
                goodCateList.add(0, allCategory);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

            }
        });
    }

    public void initUI() {
        drawableUp = getResources().getDrawable(R.drawable.icon_nextup);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown = getResources().getDrawable(R.drawable.icon_nexts);
        // Uses drawableUp's size so both arrow icons have the same bounds.
        drawableDown.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        tvSalenum.setCompoundDrawables(null, null, drawableDown, null);
        tvSalenum.setTextColor(getResourcesColor(R.color.login_blue));
        mViews = new TextView[]{tvSalenum, tvDate};
        // Matches the blue text colour given to tvSalenum above, so the sort header starts out as
        // the active one.
        mViews[0].setSelected(true);

        initList();
        srlList.setProgressViewOffset(false, 0, 30);
        // Shows the spinner before the first request; stopLoad hides it again.
        srlList.setRefreshing(true);
        refresh();
    }

    private void initList() {
        // Two spans per row: goods take one span each.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and bottom rows take the full span count (2), so they fill a whole row.
                return adapter.isHeaderBottom(position) ? manager.getSpanCount() : 1;
            }
        });

        adapter = new IntegralShopAdapter(getActivity());
        adapter.setOnItemClickLitener(new IntegralShopAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(IntegralGoodData data) {
                // Details require a logged-in user; without a user id the login screen opens
                // instead. Category clicks need no login.
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), IntegralInfoActivity.class);
                intent.putExtra("productId", data.getId());
                startActivity(intent);
            }

            @Override
            public void onItemClick(CategoryData data) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("categoryId", data.getId());
                startActivity(intent);
            }
        });

        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);

        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                int topPosition = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // scrolling up inside the list is not taken as a refresh gesture.
                srlList.setEnabled(topPosition == 0);
                int lastPosition = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = rvList.getLayoutManager().getItemCount();
                // dy>0 表示向下滑动
                if (lastPosition >= itemCount - 4 && dy > 0) {
                    // Before the first page with goods, totalPage is still -1, so 1 > -1 stops
                    // scroll loads until it is set; after the last page currentPage exceeds
                    // totalPage.
                    if (currentPage > totalPage) {
                        return;
                    }
                    // true marks a load-more call, so an empty page leaves the adapter as it is.
                    getList(true);
                }
                super.onScrolled(rvList, dx, dy);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Also called by both popup selections, so a filter change shows the spinner and reloads
        // from page one.
        srlList.setRefreshing(true);
        refresh();
    }

    /**
     * The order is: cancel a pending page load, reset paging, load banners, then load the first
     * goods page from the banner callback.
     */
    @Override
    public void refresh() {
        // A pending scroll load is cancelled, so its page neither blocks nor joins the new first page.
        if (listCall != null) listCall.cancel();
        flag = true;
        list.clear();
        currentPage = 1;
        start = 0;
        getBanners();
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    /**
     * 获取轮播图
     */
    private void getBanners() {
        RetrofitUtil.getAPIService().getBanners(Constants.TYPE_BANNER_SHOP).enqueue(new CustomerCallBack<List<AdData>>() {

            @Override
            public void onResponseResult(List<AdData> response) {
                // srlList is null once onDestroyView has reset the bindings, so a late response
                // touches no views.
                if (srlList == null) return;
                list.clear();
                noResult.setVisibility(View.GONE);
                adViewList.clear();
                adViewList.addAll(response);
                // An empty banner response is replaced by one placeholder whose contentId is
                // "null", so the banner row still has an entry.
                if (adViewList != null && adViewList.size() < 1) {
                    AdData adData = new AdData();
                    adData.setContentId("null");
                    adViewList.add(adData);
                }
                list.add(0, adViewList);
                // The adapter now shows only the banner row until the first goods page arrives.
                adapter.getData().clear();
                adapter.addAll(list);
                currentPage = 1;
                start = 0;
                // false marks the first page: an empty result still rebuilds the adapter from
                // list.
                getList(false);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                // On banner failure the goods are not requested at all; only the error view is
                // shown.
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    /**
     * Only one list request may be in flight at a time: a second call returns at once until the
     * pending one succeeds or fails, or refresh cancels it, and flag is back to true.
     */
    private void getList(final boolean refresh) {
        if (flag) {
            flag = false;
        } else {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // start is the item offset: after two loaded pages currentPage is 3 and start is 20.
        params.put("start", start + "");
        params.put("categoryId", mCategoryId);
        // The city comes from MyApplication.mCityId.
        params.put("cityId", MyApplication.mCityId);
        params.put("sort", mSort);

        listCall = RetrofitUtil.getAPIService().getIntergralGoodsList(params);
        listCall.enqueue(new CustomerCallBack<GsonIntergralGoodData>() {

            @Override
            public void onResponseResult(GsonIntergralGoodData response) {
                if (srlList == null) return;
                currentPage++;
                // Counters advance on every success, even an empty one: after the first page
                // currentPage becomes 2 and start 10.
                start = (currentPage - 1) * limit;
                flag = true;
                // On an empty load-more page only the counters and the gate change; on an empty
                // first page the adapter is rebuilt from list.
                if (response.getData().size() <= 0) {
                    if (!refresh) {
                        adapter.clear();
                        adapter.addAll(list);
                        if (list.size() < 1) {
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                        }
                    }
                } else {
                    // The adapter is emptied and refilled with the whole accumulated list on every
                    // page, not only with the new items.
                    adapter.clear();
                    adapter.getData().clear();
                    list.addAll(response.getData());
                    // Rounds up: a total of 25 gives 3 pages, a total of 20 gives 2.
                    totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : response.getTotal() / limit + 1;
                    // After loading page 3 of 3, currentPage is 4, so the footer is shown and a
                    // null entry is appended to list to hold its position.
                    if (currentPage > totalPage) {
                        adapter.setShowBottom(true);
                        list.add(null);
                    } else {
                        adapter.setShowBottom(false);
                    }
                    adapter.addAll(list);
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                // Reopening the gate lets the next scroll retry the same page, since start was not
                // advanced.
                flag = true;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; the callbacks' srlList == null checks rely on this.
        butterknife.ButterKnife.reset(this);
    }

    /**
     * 0 selects the sort popup and 1 the category popup; also the index into mViews.
     */
    int index = 0;

    @OnClick({R.id.tv_salenum, R.id.tv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_salenum:

                index = 0;
                tvSalenum.setTextColor(getResourcesColor(R.color.login_blue));
                tvDate.setTextColor(getResourcesColor(R.color.color_64));
                break;
            case R.id.tv_date:
                tvDate.setTextColor(getResourcesColor(R.color.login_blue));
                tvSalenum.setTextColor(getResourcesColor(R.color.color_64));
                index = 1;
                break;
        }
        // Both ids handled by this method differ from iv_back, so each click here opens a popup.
        if (view.getId() != R.id.iv_back) {
            changeSelected();
        }
    }

    private void changeSelected() {

        int[] location = new int[2];
        v_e7_line.getLocationOnScreen(location);
        // location[1] is the line's y coordinate on screen, used as the popups' vertical position.
        mTopHeight = location[1];

        // The header being opened shows the up arrow and the other shows the down arrow;
        // dismissing either popup puts both back to down.
        if (index == 0) {
            tvSalenum.setCompoundDrawables(null, null, drawableUp, null);
            tvDate.setCompoundDrawables(null, null, drawableDown, null);
            Tools.showPopupWindowSort(getActivity(), sortList, 10, mTopHeight, mViews[index], new TypeInterface() {

                @Override
                public void selectType(String name, int selectPosition) {
                    // The chosen entry's id becomes the sort parameter, and onRefresh reloads from
                    // page one.
                    mSort = sortList.get(selectPosition).getId();
                    tvSalenum.setText(name);
                    onRefresh();
                }

                @Override
                public void PopWindowDismiss(boolean dismiss) {
                    tvSalenum.setCompoundDrawables(null, null, drawableDown, null);
                    tvDate.setCompoundDrawables(null, null, drawableDown, null);
                }
            });
        } else {
            tvSalenum.setCompoundDrawables(null, null, drawableDown, null);
            tvDate.setCompoundDrawables(null, null, drawableUp, null);
            Tools.showPopupWindowAll(getActivity(), goodCateList, 10, mTopHeight, 2, mViews[index], new TypeInterface() {

                @Override
                public void selectType(String name, int selectPosition) {
                    mCategoryId = goodCateList.get(selectPosition).getId();
                    // "1" is the id of the "all" entry added in getGoodCate; it is turned into ""
                    // so no category filter is sent.
                    if (mCategoryId.equals("1")) {
                        mCategoryId = "";
                    }
                    tvDate.setText(name);
                    onRefresh();
                }

                @Override
                public void PopWindowDismiss(boolean dismiss) {
                    tvSalenum.setCompoundDrawables(null, null, drawableDown, null);
                    tvDate.setCompoundDrawables(null, null, drawableDown, null);
                }
            }, false);
        }

    }

}
