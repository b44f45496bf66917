/*
 * Shows the user's points balance and a paged list of point records, with pull-to-refresh,
 * load-more on scroll, a type filter and a sort order chosen from popups. getIntegral sends a page
 * request built from start, mContentType and mSort, and its callback advances the paging counters
 * and fills the adapter. onRefresh resets paging and cancels the pending call before asking for
 * the first page again. The scroll listener in init calls getIntegral(true) near the list's end,
 * while popup choices and any non-cancelled activity result go through onRefresh. The flag field
 * lets only one request run at a time.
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
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.CusIntegralListAdapter;
import com.braroro.jieyayouxuan.ui.minterface.TypeInterface;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonIntergralListData;
import com.braroro.jieyayouxuan.ui.model.IntegralListItemData;
import com.braroro.jieyayouxuan.ui.model.TypeData;
import com.braroro.jieyayouxuan.ui.widget.Tools;
import com.braroro.jieyayouxuan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 我的积分界面
 */
public class MyIntegralActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.integal_num)
    TextView integalNum;//积分数
    @InjectView(R.id.moneytv)
    TextView moneytv;//换现金
    @InjectView(R.id.topLayout)
    LinearLayout ll_base_title;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.integal_recyler)
    RecyclerView integalRecyler;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    @InjectView(R.id.saveIV)
    ImageView saveIV;
    /**
     * The adapter holds the rows shown; each response is added to it, and a first-page response
     * clears it first.
     */
    CusIntegralListAdapter adapter;
    ArrayList<IntegralListItemData> list;
    /**
     * Screen y of llTop, measured on each popup click and passed as the popup's vertical offset.
     */
    private int mTopHeight = 0;
    private static final int limit = 10;//显示条数
    private int start = 0;//请求开始条数(分页)
    /**
     * Paging follows start = (currentPage - 1) * limit: after the first page arrives currentPage
     * is 2 and start is 10.
     */
    private int currentPage = 1;//当前页(分页)
    /**
     * Stays -1 until a non-empty response arrives, so the scroll check currentPage > totalPage
     * blocks load-more before the first page is in.
     */
    private int totalPage = -1;//总页数(分页)
    private int scrollPostion = 0;
    private List<TypeData> sortList = new ArrayList<>();
    private List<TypeData> contentTypeList = new ArrayList<>();//tab选择
    private String mContentType = "";//订单类型（contentType字段，空为全部，1-购买商品；2-积分兑换；3-邀请好友；4-积分提现）
    private String mSort = "1";//排序(sort,1日期由近到远；2日期由远到近；3积分由高到低；4积分由低到高）
    private boolean flag = true; //进行判断当上滑进来请求数据时一次性发送多次请求数据的问题
    /**
     * The page request last sent; a refresh cancels it, so its stale page never reaches the list.
     */
    private Call<GsonIntergralListData> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // Views must be bound before init, which configures them, and init must create the adapter
        // before getIntegral fills it.
        ButterKnife.inject(this);
        init();
        initSortType();
        initContentType();
        getIntegral(false);
    }

    private void initSortType() {
        // The ids are the sort values sent to the server; the first entry is pre-selected to match
        // the default mSort of "1".
        TypeData byDateDesc = new TypeData();
        byDateDesc.setId("1");
        byDateDesc.setName("日期由近到远");
        byDateDesc.setSelect(true);
        sortList.add(byDateDesc);
        TypeData byDateAsc = new TypeData();
        byDateAsc.setId("2");
        byDateAsc.setName("日期由远到近");
        byDateAsc.setSelect(false);
        sortList.add(byDateAsc);
        TypeData byIntegralDesc = new TypeData();
        byIntegralDesc.setId("3");
        byIntegralDesc.setName("积分由高到低");
        byIntegralDesc.setSelect(false);
        sortList.add(byIntegralDesc);
        TypeData byIntegralAsc = new TypeData();
        byIntegralAsc.setId("4");
        byIntegralAsc.setName("积分由低到高");
        byIntegralAsc.setSelect(false);
        sortList.add(byIntegralAsc);
    }

    private void initContentType() {
        // The empty id stands for all records and matches the default mContentType, so this entry
        // starts selected.
        TypeData allType = new TypeData();
        allType.setId("");
        allType.setName("全部记录");
        allType.setSelect(true);
        contentTypeList.add(allType);
        TypeData buyType = new TypeData();
        buyType.setId("1");
        buyType.setName("购买商品");
        buyType.setSelect(false);
        contentTypeList.add(buyType);
        TypeData exchangeType = new TypeData();
        exchangeType.setId("2");
        exchangeType.setName("积分兑换");
        exchangeType.setSelect(false);
        contentTypeList.add(exchangeType);
        TypeData inviteType = new TypeData();
        inviteType.setId("3");
        inviteType.setName("邀请好友");
        inviteType.setSelect(false);
        contentTypeList.add(inviteType);
        TypeData toMoneyType = new TypeData();
        toMoneyType.setId("4");
        toMoneyType.setName("积分提现");
        toMoneyType.setSelect(false);
        contentTypeList.add(toMoneyType);
    }

    private void init() {
        tvTitle.setText("我的积分");
        ivRightImage.setVisibility(View.VISIBLE);
        saveIV.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResourcesColor(R.color.white));
        ivRightImage.setImageResource(R.drawable.btn_group);
        saveIV.setImageResource(R.drawable.btn_paixu);
        initSystemBar(this, R.color.login_blue);
        ll_base_title.setBackgroundColor(getResourcesColor(R.color.login_blue));
        moneytv.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        adapter = new CusIntegralListAdapter(this);
        integalRecyler.setHasFixedSize(true);
        swiperefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        integalRecyler.setLayoutManager(man);
        integalRecyler.setAdapter(adapter);
        integalRecyler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first item is fully in view, so a
                // downward drag mid-list scrolls the list instead of refreshing.
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                swiperefreshLayout.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                // Load-more fires when scrolling down with the last visible row within four of the
                // end; with 10 rows it triggers once position 6 is visible. After the last page,
                // currentPage exceeds totalPage and no more requests go out.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (currentPage > totalPage) return;
                    getIntegral(true);
                }
                super.onScrolled(rvList, dx, dy);
            }

        });
        adapter.setOnItemClickLitener(new CusIntegralListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(IntegralListItemData data, int position) {
                Intent intent = new Intent(MyIntegralActivity.this, OrderIntegralDetailActivity.class);
                // The record's content ID is passed as orderId to the detail screen.
                intent.putExtra("orderId", data.getContentId());
                startActivity(intent);
            }
        });
        saveIV.setOnClickListener(this);
        ivRightImage.setOnClickListener(this);
        moneytv.setOnClickListener(this);
    }

    /**
     * 我的积分列表
     *
     * @param refresh 是否为上滑加载更多
     */
    void getIntegral(final boolean refresh) {
        // A call made while another is pending is dropped; both callbacks set flag back to true so
        // the next call can go out.
        if (flag) {
            flag = false;
            Map<String, String> params = new HashMap<>();
            // start is the record offset, not a page number.
            params.put("start", "" + start);
            params.put("contentType", mContentType);
            params.put("sort", mSort);
            mCall = RetrofitUtil.getAPIService().getIntegralList(params);
            swiperefreshLayout.setRefreshing(true);
            mCall.enqueue(new CustomerCallBack<GsonIntergralListData>() {
                @Override
                public void onResponseResult(GsonIntergralListData response) {
                    // Counters move on every successful response, empty or not, so the next
                    // request asks for the following offset.
                    currentPage++;
                    start = (currentPage - 1) * limit;
                    flag = true;
                    // An empty first page clears the list and shows the no-result view; an empty
                    // load-more page changes nothing on screen.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                        }
                    } else {
                        if (!refresh) {
                            noResult.setVisibility(View.GONE);
                            // A first page replaces the rows: both the adapter's data list and the
                            // adapter are cleared before the new rows go in.
                            adapter.getData().clear();
                            adapter.clear();
                        }
                        // Pages are the total rounded up: a total of 25 gives 25 / 10 + 1 = 3, and
                        // a total of 20 gives exactly 2.
                        totalPage = (response.getTotal() % limit == 0) ? response.getTotal() / limit : (response.getTotal() / limit + 1);
                        adapter.addAll(response.getData());
                    }
                    swiperefreshLayout.setRefreshing(false);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // Paging counters are left as they were, so the same offset is requested again
                    // next time.
                    flag = true;
                    swiperefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        swiperefreshLayout.setRefreshing(true);
        // Paging is reset before getIntegral(false), so the request starts at offset 0 and its
        // response replaces the list instead of appending. A request still in flight is cancelled
        // first, so this one is sent with the current filter and sort.
        start = 0;
        currentPage = 1;
        list.clear();
        adapter.clear();
        if (mCall != null) mCall.cancel();
        // flag is set true here because a request still in flight would have left it false, and
        // getIntegral would then send nothing.
        flag = true;
        getIntegral(false);
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        switch (v.getId()) {
            case R.id.iv_right_image:
                // The popup is placed at the screen y of llTop; choosing a type sets the
                // contentType filter and onRefresh reloads from the first page.
                llTop.getLocationOnScreen(location);
                mTopHeight = location[1];
                Tools.showPopupWindow(MyIntegralActivity.this, contentTypeList, 0, mTopHeight, ivRightImage, new TypeInterface() {
                    @Override
                    public void selectType(String name, int selectPosition) {
                        mContentType = contentTypeList.get(selectPosition).getId();
                        onRefresh();
                    }

                    @Override
                    public void PopWindowDismiss(boolean isClickOnWidth) {

                    }
                });
                break;
            case R.id.saveIV:
                llTop.getLocationOnScreen(location);
                mTopHeight = location[1];
                Tools.showPopupWindow(MyIntegralActivity.this, sortList, 0, mTopHeight, saveIV, new TypeInterface() {
                    @Override
                    public void selectType(String name, int selectPosition) {
                        // The chosen entry's id becomes the sort parameter of the reload.
                        mSort = sortList.get(selectPosition).getId();
                        onRefresh();
                    }

                    @Override
                    public void PopWindowDismiss(boolean isClickOnWidth) {

                    }
                });
                break;
            case R.id.moneytv: {
                Intent intent = new Intent(MyIntegralActivity.this, IntegralMoneyActivity.class);
                // The points-to-cash screen is started for a result; onActivityResult reloads the
                // list when it returns with anything but RESULT_CANCELED.
                startActivityForResult(intent, 117);
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is read from the shared user data on every resume, so it is current when
        // returning from other screens.
        integalNum.setText("" + MyApplication.userData.getIntegral());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED reloads the list, whatever the request code.
        if (resultCode != RESULT_CANCELED) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
