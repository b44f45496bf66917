/*
 * Shows a paged list of demand articles filtered by a class type (title popup), a category, a time
 * range and a city, with entries for search and for publishing a demand. initUI fetches the title
 * and category lists, builds the fixed time-range list and sets up the RecyclerView. The first
 * title response sets mClassType and calls onRefresh, which resets paging and calls getList to
 * post the current filters and fill the adapter. Scrolling to the bottom calls getList again while
 * pages remain. ButterKnife binds the view fields in onInitView and clears them in onDestroyView,
 * so callbacks that touch views check one for null first.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.braroro.jieyayouxuan.ui.activity.CityListActivity;
import com.braroro.jieyayouxuan.ui.activity.DemandEditActivity;
import com.braroro.jieyayouxuan.ui.activity.DemandInfoActivity;
import com.braroro.jieyayouxuan.ui.activity.ShowSearchActivity;
import com.braroro.jieyayouxuan.ui.adapter.ChartListAdaper;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.CartData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DemandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size used only on this side, to turn the server's total into a page count and the page
     * counter into an offset; the request map never sends it.
     */
    private static final int limit = 10;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.textView)
    ImageView textView;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.tv_left_text)
    TextView tvLeftText;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_cate)
    TextView tvCate;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.v_e7_line)
    View v_e7_line;
    private DemandAdapter adapter;
    private List<CartData> list = new ArrayList<>();
    private List<TypeData> cateList = new ArrayList<>();
    private List<TypeData> dateList = new ArrayList<>();
    private List<TypeData> titleList = new ArrayList<>();
    /**
     * Empty until the first title response supplies the first entry's index.
     */
    private String mClassType = "";
    private String mCategoryId = "";
    /**
     * Starts at "1", the id of the first time-range entry, which initDateType marks selected.
     */
    private String mTimeType = "1";
    private String mCityId = "";
    /**
     * Offset sent as "start"; 0 marks the first page, and it is recomputed from currentPage after
     * each non-empty page.
     */
    private int start = 0;
    private int currentPage = 1;
    /**
     * Stays -1 until a non-empty page arrives, so the scroll listener's currentPage <= totalPage
     * check blocks load-more until the first real page.
     */
    private int totalPage = -1;
    /**
     * The pending page request. A refresh cancels it, so a page of the old filters or offset never
     * reaches the list.
     */
    private Call<ArticleData> listCall;
    private boolean flag = true;//当前是否可以发起请求
    /**
     * True until the first title response has started a load; onResume skips its refresh while it
     * is true, so the list is not loaded before the class type is known.
     */
    private boolean isFirst = true;
    private boolean isFromInfo = false;
    /**
     * Screen y of the divider line under the filter bar, passed to the filter popups as their top
     * position.
     */
    private int mTopHeight = 0;
    private TextView[] mViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.demand_fragment, container, false);
        // Binds every @InjectView field to this layout; initUI and all click handling read these
        // fields.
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

    public void initUI() {
        // Up and down arrows on the title and filter labels show whether their popup is open.
        drawableUp = getResources().getDrawable(R.drawable.icon_nextup);
        // 调用setCompoundDrawables时必须调用Drawable.setBounds()方法,否则图片不显示
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown = getResources().getDrawable(R.drawable.icon_nexts);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        // mViews[0] (tvCate) is the anchor view given to both filter popups.
        mViews = new TextView[3];
        mViews[0] = tvCate;
        mViews[1] = tvDate;
        mViews[0].setSelected(true);
        ivBack.setVisibility(View.GONE);
        tvLeftText.setVisibility(View.VISIBLE);
        tvLeftText.setText(MyApplication.city);
        CommonUtils.setTextViewDrawable(tvLeftText, R.drawable.icon_nexts, 3, 5);
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.icon_search);
        // Retrofit delivers the title callback later, so initList below has already created the
        // adapter and refresh listener before that callback calls onRefresh.
        getTitleList();
        initDateType();
        getCateList();
        initList();

    }

    private PopupWindow oprPopupWindow;
    private ListView mDrawerList;

    private void initPopupWindow() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chart_list, null);

        // Width is the window width less 80 px; height wraps the list.
        oprPopupWindow = new PopupWindow(view, windowWidth - 80, WindowManager.LayoutParams.WRAP_CONTENT, false);

        // With a background set plus outside-touchable and focusable, a tap outside or the back
        // key dismisses the popup.
        oprPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        oprPopupWindow.setOutsideTouchable(true);
        oprPopupWindow.setFocusable(true);

        mDrawerList = (ListView) view.findViewById(R.id.lv_chart_menu);
        chartListAdaper = new ChartListAdaper(getActivity());
        mDrawerList.setAdapter(chartListAdaper);
        // The adapter is filled with the same TypeData objects as titleList, so the setSelect
        // calls in selectItem show after notifyDataSetChanged.
        chartListAdaper.addAll(titleList);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(titleList.get(position));
            }

        });
    }

    /**
     * Index of the chosen title; because it starts at 0, choosing an entry whose index is 0 as the
     * first choice does not reload.
     */
    private int mSelected = 0;

    /**
     * Reloads only when the chosen index differs from the current one, then marks the matching
     * entry as selected, puts its name and a down arrow on the title, and closes the popup.
     */
    private void selectItem(TypeData item) {
        int selected = item.getIndex();

        if (mSelected != selected) {
            mClassType = "" + item.getIndex();
            refresh();
        }
        mSelected = selected;
        for (int i = 0; i < titleList.size(); i++) {
            TypeData chartMenuData = titleList.get(i);
            if (chartMenuData.getIndex() == selected) {
                chartMenuData.setSelect(true);
                tvTitle.setText(chartMenuData.getName());
                tvTitle.setCompoundDrawables(null, null, drawableDown, null);
            } else {
                chartMenuData.setSelect(false);
            }
        }
        oprPopupWindow.dismiss();
        chartListAdaper.notifyDataSetChanged();
    }

    Drawable drawableUp;
    Drawable drawableDown;

    //  获取分类
    private void getTitleList() {
        RetrofitUtil.getAPIService().getTitleList().enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {
                // A null view means onDestroyView has run, so the response is dropped.
                if (tvTitle == null) return;
                titleList.clear();
                titleList.addAll(response);
                if (titleList.size() > 0) {
                    titleList.get(0).setSelect(true);
                    // The popup exists only after a non-empty response; until then a tap on the
                    // title returns early.
                    initPopupWindow();
                    tvTitle.setText(titleList.get(0).getName());
                    tvTitle.setCompoundDrawables(null, null, drawableDown, null);
                    mClassType = "" + titleList.get(0).getIndex();
                }
                // Runs even for an empty response, so the first page then loads with an empty
                // class type.
                if (isFirst) {
                    onRefresh();
                    isFirst = false;
                }
            }

            // On error nothing changes: the popup is not built and isFirst stays true.
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }

    private ChartListAdaper chartListAdaper;

    //  获取分类
    private void getCateList() {
        RetrofitUtil.getAPIService().getDemandCate().enqueue(new CustomerCallBack<List<TypeData>>() {
            @Override
            public void onResponseResult(List<TypeData> response) {
                cateList.clear();
                cateList.addAll(response);
                // Prepends an "all categories" entry with id "1"; the category callback turns that
                // id back into an empty categoryId.
                TypeData typeData = new TypeData();
                typeData.setId("1");
                typeData.setName("全部分类");
                typeData.setSelect(true);
                cateList.add(0, typeData);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }

    /**
     * Builds the query from the current filters and offset and applies the result to the adapter;
     * refresh and the scroll listener are its only callers.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("start", start + "");
        map.put("title", "");
        map.put("type", "0");
        map.put("categoryId", mCategoryId);
        map.put("classType", mClassType);
        map.put("timeType", mTimeType);
        // The city filter is read from the application-wide id that the city picker writes.
        map.put("cityId", MyApplication.mDemandCityId);
        // Cleared until a response arrives; the scroll listener checks it, so scrolling never
        // starts a second page request while one is pending.
        flag = false;
        listCall = RetrofitUtil.getAPIService().getArticles(map);
        listCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData data) {
                // srlList is null once the view is destroyed, so neither callback touches the UI
                // after that.
                if (srlList == null) return;
                dismissProgressDialog();
                flag = true;
                // Counts every successful response, empty ones included.
                currentPage++;
                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    // A first page replaces whatever rows are left instead of appending to them.
                    if (start == 0) adapter.getData().clear();
                    adapter.addAll(data.getData());
                    // Rounds up: a total of 25 gives 25 / 10 + 1 = 3 pages, while 20 gives exactly
                    // 2.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit : data.getTotal() / limit + 1;
                    // After the first page currentPage is 2, so start becomes 10, the offset of
                    // the next page.
                    start = (currentPage - 1) * limit;
                } else if (start == 0) {
                    noResult.setVisibility(View.VISIBLE);
                    adapter.getData().clear();
                    adapter.addAll(data.getData());
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // Re-enables requests without moving the offset, so the next scroll to the bottom
                // asks for the same page again.
                if (srlList == null) return;
                dismissProgressDialog();
                flag = true;
                stopLoad();
            }
        });
    }

    /**
     * Three fixed time ranges with ids "1" to "3"; the chosen id is sent as timeType.
     */
    private void initDateType() {
        TypeData typeData;
        typeData = new TypeData();
        typeData.setId("1");
        typeData.setName("一月之内");
        typeData.setSelect(true);
        dateList.add(typeData);

        typeData = new TypeData();
        typeData.setId("2");
        typeData.setName("一周之内");
        typeData.setSelect(false);
        dateList.add(typeData);

        typeData = new TypeData();
        typeData.setId("3");
        typeData.setName("一天之内");
        typeData.setSelect(false);
        dateList.add(typeData);
    }

    /****
     * 初始化列表（布局管理器、适配器、点击事件、刷新、加载）
     *
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        adapter = new DemandAdapter(getActivity(), windowWidth);
        // Opening a demand needs a logged-in user with an id; otherwise the login screen opens.
        adapter.setOnItemClickLitener(new DemandAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(ArticleInfoData data, int position) {
                if (MyApplication.userData != null && MyApplication.userData.getId() != null) {
                    Intent intent = new Intent(getActivity(), DemandInfoActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivityForResult(intent, 113);
                } else
                    CommonUtils.go2Login(getActivity());
            }
        });
        rvList.setAdapter(adapter);

        srlList.setOnRefreshListener(DemandFragment.this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll movement, used to load more only when the user was
            // moving toward the end.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见的item位置
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // Load-more fires only when scrolling stops with the last item visible after a
                    // downward scroll.
                    int totalItemCount = manager.getItemCount();
                    // 判断是否滚动到底部并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (currentPage <= totalPage && flag) getList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the content moved toward its end.
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Shows the spinner even when the refresh comes from code (the first title response or a
        // filter choice), and stopLoad hides it after the response.
        srlList.setRefreshing(true);
        refresh();
    }

    @Override
    public void refresh() {
        adapter.clear();
        currentPage = 1;
        start = 0;
        if (listCall != null) listCall.cancel();
        getList();
    }

    /****
     * 加载停止方法（设置RefreshLayout停止刷新）
     */
    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back, once the first load has been started.
        if (!isFirst) refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @OnClick({R.id.tv_title, R.id.tv_cate, R.id.tv_date, R.id.tv_left_text, R.id.iv_right_image, R.id.add_demand})
    public void onViewClicked(View view) {
        int[] xy = new int[2];
        switch (view.getId()) {
            case R.id.iv_right_image:
                Intent intent = new Intent(getActivity(), ShowSearchActivity.class);
                intent.putExtra("type", Constants.SEACHER_TYPE_DEMAND);
                startActivity(intent);
                break;
            case R.id.tv_title:
                // The popup is built from the title list, so there is none before it arrives.
                if (oprPopupWindow == null) return;
                if (oprPopupWindow.isShowing()) {
                    oprPopupWindow.dismiss();
                } else {
                    tvTitle.setCompoundDrawables(null, null, drawableUp, null);
                    // Opens horizontally centred at the top, three title heights down from the top
                    // edge.
                    oprPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, tvTitle.getHeight() * 3);
                }
                break;
            case R.id.tv_cate:
                // Reads the divider line's screen position so the filter popup opens just below
                // the filter bar.
                v_e7_line.getLocationOnScreen(xy);
                mTopHeight = xy[1];
                // Highlights the category label with an up arrow and blue text; PopWindowDismiss
                // below puts both labels back to grey with down arrows.
                tvCate.setCompoundDrawables(null, null, drawableUp, null);
                tvDate.setCompoundDrawables(null, null, drawableDown, null);
                tvCate.setTextColor(getResourcesColor(R.color.login_blue));
                tvDate.setTextColor(getResourcesColor(R.color.color_64));
                Tools.showPopupWindowAll(getActivity(), cateList, 10, mTopHeight, 2, mViews[0], new TypeInterface() {
                    @Override
                    public void selectType(String name, int selectPosition) {
                        // selectPosition indexes cateList, so position 0 is the "all" entry whose
                        // id "1" becomes an empty filter.
                        mCategoryId = cateList.get(selectPosition).getId();
                        if (mCategoryId.equals("1"))
                            mCategoryId = "";
                        tvCate.setText(name);
                        onRefresh();
                    }

                    @Override
                    public void PopWindowDismiss(boolean dismiss) {
                        tvCate.setCompoundDrawables(null, null, drawableDown, null);
                        tvDate.setCompoundDrawables(null, null, drawableDown, null);
                        tvCate.setTextColor(getResourcesColor(R.color.color_64));
                        tvDate.setTextColor(getResourcesColor(R.color.color_64));
                    }
                }, false);
                break;
            case R.id.tv_date:
                v_e7_line.getLocationOnScreen(xy);
                mTopHeight = xy[1];
                tvCate.setCompoundDrawables(null, null, drawableDown, null);
                tvDate.setCompoundDrawables(null, null, drawableUp, null);
                tvCate.setTextColor(getResourcesColor(R.color.color_64));
                tvDate.setTextColor(getResourcesColor(R.color.login_blue));
                Tools.showPopupWindowSort(getActivity(), dateList, 10, mTopHeight, mViews[0], new TypeInterface() {
                    @Override
                    public void selectType(String name, int selectPosition) {
                        // Stores the id "1" to "3" of the chosen range, which getList sends as
                        // timeType.
                        mTimeType = dateList.get(selectPosition).getId();
                        tvDate.setText(name);
                        onRefresh();
                    }

                    @Override
                    public void PopWindowDismiss(boolean dismiss) {
                        tvCate.setCompoundDrawables(null, null, drawableDown, null);
                        tvDate.setCompoundDrawables(null, null, drawableDown, null);
                        tvCate.setTextColor(getResourcesColor(R.color.color_64));
                        tvDate.setTextColor(getResourcesColor(R.color.color_64));
                    }
                });
                break;

            case R.id.tv_left_text: //选择城市
                // 选择城市
                Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
                // The city list is opened with type 2 and request code 117.
                cityIntent.putExtra("type", 2);
                startActivityForResult(cityIntent, 117);
                break;
            case R.id.add_demand:  //发布需求
                // Publishing needs a logged-in user, VIP status 1 and a monthly count below the
                // limit; for example 5 published against a limit of 5 shows the limit message.
                if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
                    CommonUtils.go2Login(getActivity());
                } else if (MyApplication.userData != null && MyApplication.userData.getIsVip() == 1) {
                    if (MyApplication.userData.getNowReleaseNum() >= MyApplication.userData.getReleaseLimitNum()) {
                        ToastUtils.show("您本月发布的需求数已达最大限制");
                    } else {
                        startActivity(new Intent(getActivity(), DemandEditActivity.class));
                    }
                } else {
                    ToastUtils.show("您还不是VIP用户");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset on every result and set again only when the result code is 113.
        isFromInfo = false;
        if (resultCode != Activity.RESULT_CANCELED) {
            // For result code 117 the city label takes the name the city picker stored in
            // MyApplication.
            if (resultCode == 117) {
                mCityId = MyApplication.mDemandCityId;
                tvLeftText.setText(MyApplication.mDemandCityName);
            }
            if (resultCode == 113) isFromInfo = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
