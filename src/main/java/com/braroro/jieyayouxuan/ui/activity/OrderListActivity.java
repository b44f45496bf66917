/*
 * Order list for one status taken from the "status" extra. It pages like the browsing history:
 * getList(start), where offset 0 replaces the rows and later offsets append. There is no load in
 * onCreate; the first page comes from getData, which OrderOprActivity calls on each resume. Each
 * row-button callback first copies that row's id, price and products into the shared fields with
 * set. It then calls the matching no-argument handler from OrderOprActivity.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.OrderListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GsonOrderListData;
import com.braroro.jieyayouxuan.ui.model.OrderListData;

/**
 * 订单列表，extra status 为 Constants.ORDER_STATE_*（0 全部）
 */
public class OrderListActivity extends OrderOprActivity implements OrderListAdapter.OnItemClickLitener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Indexed directly by mStatus, so only status values 0 to 5 have a title. Any other value
     * throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private static final String[] TITLES = {"全部订单", "待付款", "待发货", "待收货", "待评价", "退款/售后"};
    private OrderListAdapter adapter;
    private SwipeRefreshLayout srlList;
    private View noResult;
    private int mStatus;
    /**
     * Server-reported order count from the last response. Paging stops once the adapter holds this
     * many rows.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // A missing extra falls back to ORDER_STATE_ALL, the "all orders" entry at index 0.
        mStatus = getIntent().getIntExtra("status", Constants.ORDER_STATE_ALL);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[mStatus]);
        noResult = findViewById(R.id.no_result);
        srlList = findViewById(R.id.srl_list);
        srlList.setOnRefreshListener(this);
        adapter = new OrderListAdapter(this);
        adapter.setOnItemClickLitener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Same paging rule as the history grid: the current row count becomes the next
                // offset while it is below total.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && adapter.getItemCount() < total) {
                    getList(adapter.getItemCount());
                }
            }
        });
    }

    @Override
    protected void getData() {
        getList(0);
    }

    @Override
    public void onRefresh() {
        getList(0);
    }

    private void getList(final int start) {
        // The offset goes as an int and the status as its decimal string, e.g. status 2 is sent as
        // "2".
        RetrofitUtil.getAPIService().getOrderList(start, String.valueOf(mStatus)).enqueue(new CustomerCallBack<GsonOrderListData>() {
            @Override
            public void onResponseResult(GsonOrderListData response) {
                srlList.setRefreshing(false);
                // Offset 0 covers resume, refresh and post-operation reloads, so the list is
                // rebuilt rather than duplicated.
                if (start == 0) {
                    adapter.clear();
                }
                total = response.getTotal();
                adapter.addAll(response.getData());
                noResult.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // Errors only stop the refresh spinner; rows and total stay as they were.
                srlList.setRefreshing(false);
            }
        });
    }

    /**
     * Must run before any inherited handler, because those handlers read mOrderId, mPayPrice and
     * mProducts. Skipping it would act on whichever order was tapped before.
     */
    private void set(OrderListData data) {
        mOrderId = data.getId();
        mPayPrice = data.getPayPrice();
        mProducts = data.getProductList();
    }

    @Override
    public void onItemClick(OrderListData data, int position) {
        // Row taps open the detail screen, which loads its own data by id rather than reusing this
        // row.
        startActivity(new Intent(this, OrderDetailActivity.class).putExtra("orderId", data.getId()));
    }

    @Override
    public void onCancleOrderClick(OrderListData data, int position) {
        set(data);
        onCancleOrderClick();
    }

    @Override
    public void onPayOrderClick(OrderListData data, int position) {
        set(data);
        onPayOrderClick();
    }

    @Override
    public void onBackMoneyClick(OrderListData data, int position) {
        set(data);
        // Refund and after-sale return both reach ApplyReturnGoodsActivity with isEdit false,
        // since onSaleReturnClick calls onBackMoneyClick.
        onBackMoneyClick();
    }

    @Override
    public void onSaleReturnClick(OrderListData data, int position) {
        set(data);
        onSaleReturnClick();
    }

    @Override
    public void onExpressClick(OrderListData data, int position) {
        set(data);
        onExpressClick();
    }

    @Override
    public void onSureOrderClick(OrderListData data, int position) {
        set(data);
        onSureOrderClick();
    }

    @Override
    public void onCommentClick(OrderListData data, int position) {
        set(data);
        onCommentClick();
    }

    @Override
    public void onGo2backClick(OrderListData data, int position) {
        set(data);
        // Opens ReturnGoodsActivity for this order's return progress.
        onGo2backClick();
    }

    @Override
    public void onSeeCommentClick(OrderListData data, int position) {
        set(data);
        onSeeCommentClick();
    }

    @Override
    public void onModifyBackinfoClick(OrderListData data, int position) {
        set(data);
        onModifyBackinfoClick();
    }

    @Override
    public void onCancleBackClick(OrderListData data, int position) {
        set(data);
        onCancleBackClick();
    }

    @Override
    public void onRepeatBuyClick(OrderListData data, int position) {
        set(data);
        // onRepeatBuy only forwards to onBuyAgain, so this and the next callback both add the
        // row's products to the cart.
        onRepeatBuy();
    }

    @Override
    public void onBuyAgainClick(OrderListData data, int position) {
        set(data);
        onBuyAgain();
    }
}
