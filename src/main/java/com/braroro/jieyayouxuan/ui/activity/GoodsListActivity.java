/*
 * Shows a two-column grid of goods loaded page by page from the goods-list API, filtered by
 * keyword, status flags and category passed in the intent, plus a sort order and goods category
 * picked from tab popups. onCreate reads the extras, sets up the views, fetches the category list,
 * builds the fixed sort list and requests the first page. Scrolling near the bottom appends the
 * next page, while pull-to-refresh or a popup choice resets paging and replaces the list. start,
 * currentPage and totalPage track paging, flag allows one request at a time, and mCall keeps the
 * last request so a refresh can cancel it.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.braroro.jieyayouxuan.ui.adapter.GoodsListAdapter;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GoodData;
import com.braroro.jieyayouxuan.ui.model.GsonGoodData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.TwoItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_search_info)
    TextView tvSearchInfo;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_salenum)
    TextView tvSalenum;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.iv_price)
    ImageView ivPrice;
    @InjectView(R.id.ll_price)
    LinearLayout llPrice;
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.v_e7_line)
    View v_e7_line;

    private GoodsListAdapter adapter;
    /**
     * Row offset sent as "start"; it is recomputed from currentPage after each successful
     * response.
     */
    private int start = 0;
    /**
     * Page size sent as "rows", also used to derive totalPage and passed to both popups.
     */
    private static final int limit = 10;
    //当前页数
    private int currentPage = 1;
    //总页数
    private int totalPage = -1;
    //搜索关键字
    private String mKeyWord = "";
    //是否是折扣商品
    private Constants.GoodSearchType mPanicStatus = Constants.GoodSearchType.DEFAULT;
    //是否是热销
    private Constants.GoodSearchType mHotSellStatus = Constants.GoodSearchType.DEFAULT;
    //是否推荐
    private Constants.GoodSearchType mRecommendStatus = Constants.GoodSearchType.DEFAULT;
    //分类ID
    private String mCategoryId = "";
    //订单排序类型 1：销量由高到低，2：销量由低到高，3：价格由高到低，4：价格由低到高
    private String mOrderType = "";
    //产品分类Id
    private String mGoodCategoryId = "";
    /**
     * Five fixed sort choices built by initSortType; a popup position indexes this list, and each
     * entry's id becomes mOrderType.
     */
    private List<TypeData> sortList = new ArrayList<>();
    /**
     * Empty until getGoodCate's response arrives, then holds the server categories behind an "all
     * categories" entry.
     */
    private List<TypeData> goodCateList = new ArrayList<>();

    /**
     * Tab views in the order index uses: 0 sales, 1 category, 2 price; the chosen one anchors the
     * popup.
     */
    private TextView[] mViews;
    int currentIndex;//当前索引
    private int mTopHeight = 0;//popwindow在屏幕中的纵坐标
    /**
     * Cleared when a request is sent and set again in both callbacks; while false, getGoodList
     * sends nothing.
     */
    private boolean flag = true;//当前是否可以发起请求
    /**
     * The list request last sent; a refresh cancels it, so a pending page is not appended to the
     * new list.
     */
    private Call<GsonGoodData> mCall;

    /**
     * The extras must be read before getGoodList, because it copies these fields into the request
     * parameters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.inject(this);
        initSystemBar(this, R.color.login_blue);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.login_blue));
        tvSearchInfo.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("keyWord")) {
            mKeyWord = getIntent().getExtras().getString("keyWord");
            tvSearchInfo.setText(mKeyWord);
        }
        if (getIntent().hasExtra("discountStatus")) {
            // The cast assumes the extra holds a Constants.GoodSearchType; any other serializable
            // value throws ClassCastException here.
            mPanicStatus = (Constants.GoodSearchType) getIntent().getSerializableExtra("discountStatus");
        }
        if (getIntent().hasExtra("hotSellStatus")) {
            mHotSellStatus = (Constants.GoodSearchType) getIntent().getSerializableExtra("hotSellStatus");
        }
        if (getIntent().hasExtra("recommendStatus")) {
            mRecommendStatus = (Constants.GoodSearchType) getIntent().getSerializableExtra("recommendStatus");
        }
        if (getIntent().hasExtra("categoryId")) {
            mCategoryId = getIntent().getExtras().getString("categoryId");
        }
        initView();
        srlList.setProgressViewOffset(false, 0, 30);
        // The spinner shown here stays until stopLoad runs in either callback of the first page
        // request.
        srlList.setRefreshing(true);
        getGoodCate();
        initSortType();
        getGoodList(false);
    }

    /**
     * Ids "1" to "4" are the order codes listed at mOrderType; the default entry's empty id sends
     * an empty orderType.
     */
    private void initSortType() {
        TypeData defaultSort = new TypeData();
        defaultSort.setId("");
        defaultSort.setName("综合排序");
        defaultSort.setSelect(true);
        sortList.add(defaultSort);
        TypeData saleDescSort = new TypeData();
        saleDescSort.setId("1");
        saleDescSort.setName("销量由高到低");
        saleDescSort.setSelect(false);
        sortList.add(saleDescSort);
        TypeData saleAscSort = new TypeData();
        saleAscSort.setId("2");
        saleAscSort.setName("销量由低到高");
        saleAscSort.setSelect(false);
        sortList.add(saleAscSort);
        TypeData priceDescSort = new TypeData();
        priceDescSort.setId("3");
        priceDescSort.setName("价格由高到低");
        priceDescSort.setSelect(false);
        sortList.add(priceDescSort);
        TypeData priceAscSort = new TypeData();
        priceAscSort.setId("4");
        priceAscSort.setName("价格由低到高");
        priceAscSort.setSelect(false);
        sortList.add(priceAscSort);
    }

    Drawable drawableUp;
    Drawable drawableDown;

    protected void initView() {
        // setCompoundDrawables draws nothing without bounds, so both arrows get bounds here; the
        // down arrow uses the up arrow's size so both take the same space.
        drawableUp = getResources().getDrawable(R.drawable.icon_nextup);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown = getResources().getDrawable(R.drawable.icon_nexts);
        drawableDown.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        mViews = new TextView[3];
        mViews[0] = tvSalenum;
        mViews[1] = tvDate;
        mViews[2] = tvPrice;
        mViews[0].setSelected(true);
        ivRightImage.setVisibility(View.GONE);
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        // GridLayoutManager is a LinearLayoutManager, which is what makes the casts in onScrolled
        // valid.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.addItemDecoration(new TwoItemDecoration(20, 0));
        rvList.setHasFixedSize(true);
        adapter = new GoodsListAdapter(this, windowWidth);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new GoodsListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(GoodData data, int position) {
                Intent intent = new Intent(GoodsListActivity.this, GoodDetailActivity.class);
                intent.putExtra("productId", data.getId());
                startActivity(intent);
            }
        });
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is fully visible, so a
                // downward drag in mid-list scrolls instead of refreshing.
                srlList.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                //接近底部时加载下一页
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // Before the first non-empty response totalPage is -1, so 1 > -1 blocks
                    // loading more. With a total of 25, totalPage is 3, and after three responses
                    // currentPage is 4, which stops further loads.
                    if (currentPage > totalPage) {
                        return;
                    } else {
                        getGoodList(true);
                    }
                }
                super.onScrolled(rvList, dx, dy);
            }
        });
    }

    /**
     * refresh true appends the page (load more); false replaces the list and may show the empty
     * view.
     */
    private void getGoodList(boolean refresh) {
        // A call made while a request is in flight is dropped, not queued; onRefresh resets flag
        // so that its own request is sent.
        if (flag) {
            flag = false;
            Map<String, String> params = new HashMap<>();
            params.put("start", start + "");
            params.put("rows", limit + "");
            params.put("keyword", mKeyWord);
            params.put("panicStatus", mPanicStatus.toString());
            params.put("hotSellStatus", mHotSellStatus.toString());
            params.put("recommendStatus", mRecommendStatus.toString());
            params.put("categoryId", mCategoryId);
            params.put("orderType", mOrderType.toString());
            params.put("goodsCategoryId", mGoodCategoryId);
            mCall = RetrofitUtil.getAPIService().getGoodsList(params);
            mCall.enqueue(new CustomerCallBack<GsonGoodData>() {
                @Override
                public void onResponseResult(GsonGoodData response) {
                    // After the first page currentPage becomes 2 and start 10, so the next request
                    // asks for rows from 10.
                    currentPage++;
                    start = (currentPage - 1) * limit;
                    flag = true;
                    // An empty page still advances the counters. When replacing, it clears the
                    // grid and shows the empty view; when appending, the list is left as it is.
                    if (response.getData().size() <= 0) {
                        //不是加载更多时显示无数据提示
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                        }
                    } else {
                        if (!refresh) {
                            noResult.setVisibility(View.GONE);
                            adapter.getData().clear();
                            adapter.clear();
                        }
                        // totalPage is total divided by limit, rounded up: a total of 25 gives 25
                        // / 10 + 1 = 3, while a total of 20 gives exactly 2.
                        totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : response.getTotal() / limit + 1;
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    stopLoad();
                    flag = true;
                    dismissProgressDialog();
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }
            });
        }
    }

    /**
     * 0为订单分类 1为商品分类
     */
    private void getGoodCate() {
        // The argument 1 selects goods categories, as the method's doc states.
        RetrofitUtil.getAPIService().getGoodCate(1).enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {
                goodCateList.clear();
                goodCateList.addAll(response);
                // The placeholder's id "1" is mapped back to an empty filter when it is picked in
                // the category popup.
                TypeData typeData = new TypeData();
                typeData.setId("1");
                typeData.setName("全部分类");
                typeData.setSelect(true);
                goodCateList.add(0, typeData);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {

            }
        });
    }

    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        // Resets paging so the next response replaces the list starting from row 0. A request still
        // in flight (a load-more) is cancelled, so this one is sent and the old page is dropped.
        start = 0;
        currentPage = 1;
        if (mCall != null) mCall.cancel();
        flag = true;
        getGoodList(false);
    }

    /**
     * Only hides the refresh spinner; flag is handled separately by each callback.
     */
    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @OnClick(R.id.tv_search_info)
    public void onClick() {
        if (MyApplication.userData != null && MyApplication.userData.getId() != null) {
            Intent it = new Intent(this, ShowSearchActivity.class);
            it.putExtra("type", Constants.SEACHER_TYPE_GOOD);
            startActivity(it);
        } else {
            CommonUtils.go2Login(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_salenum, R.id.tv_date, R.id.ll_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_salenum://销量
                index = 0;
                tvSalenum.setTextColor(getResourcesColor(R.color.login_blue));
                tvDate.setTextColor(getResourcesColor(R.color.color_64));
                break;
            case R.id.tv_date://分类
                tvDate.setTextColor(getResourcesColor(R.color.login_blue));
                tvSalenum.setTextColor(getResourcesColor(R.color.color_64));
                index = 1;
                break;
            case R.id.ll_price://价格
                index = 2;
                break;
            default:
                break;
        }
        if (view.getId() != R.id.iv_back) {
            changeSelected();
        }
    }

    /**
     * Tab index set by onClick(View) and read by changeSelected: 1 opens the category grid, and 0
     * or 2 opens the sort list.
     */
    int index = 0;

    /**
     * The divider line's on-screen y is measured on each click and passed as the popup's top
     * position, so the popup opens below it.
     */
    private void changeSelected() {
        int[] location = new int[2];
        v_e7_line.getLocationOnScreen(location);
        mTopHeight = location[1];
        // The sales and the price tabs open the sort list (it holds the price orders); the
        // category tab opens the category grid.
        if (index != 1) {
            // The sales tab's arrow points up while its popup is open; PopWindowDismiss sets both
            // arrows back to down.
            tvSalenum.setCompoundDrawables(null, null, drawableUp, null);
            tvDate.setCompoundDrawables(null, null, drawableDown, null);
            Tools.showPopupWindowSort(this, sortList, limit, mTopHeight, mViews[index], new TypeInterface() {
                @Override
                public void selectType(String name, int selectPosition) {
                    // selectPosition indexes sortList. The sales tab shows the chosen name even
                    // when the popup was opened from the price tab.
                    mOrderType = sortList.get(selectPosition).getId();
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
            Tools.showPopupWindowAll(this, goodCateList, limit, mTopHeight, 2, mViews[index], new TypeInterface() {
                @Override
                public void selectType(String name, int selectPosition) {
                    // selectPosition indexes goodCateList, whose first entry is the "all
                    // categories" placeholder added in getGoodCate.
                    mGoodCategoryId = goodCateList.get(selectPosition).getId();
                    // The placeholder id "1" becomes an empty goodsCategoryId, so the request then
                    // has no category filter.
                    if (mGoodCategoryId.equals("1")) {
                        mGoodCategoryId = "";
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
