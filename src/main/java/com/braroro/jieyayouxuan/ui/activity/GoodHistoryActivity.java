/*
 * Browsing history shown as a two-column grid with pull-to-refresh, paging by item offset and a
 * "clear" action in the title bar. getList(start) is the one loader for the first load, refresh
 * and scrolling. Offset 0 replaces the adapter contents and any other offset appends to them. The
 * server's total stops paging once the adapter holds that many items. Tapping an item opens
 * GoodDetailActivity with that product's id.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.GoodsListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.GoodData;
import com.braroro.jieyayouxuan.ui.model.GsonGoodData;
import com.braroro.jieyayouxuan.utils.ToastUtils;
import com.braroro.jieyayouxuan.utils.TwoItemDecoration;

/**
 * 浏览记录
 */
public class GoodHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GoodsListAdapter.OnItemClickLitener {

    private GoodsListAdapter adapter;
    private SwipeRefreshLayout srlList;
    private View noResult;
    /**
     * Item count the server reported in its last list response. It stays 0 until the first reply,
     * so the scroll listener cannot page before that.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_history);
        ((TextView) findViewById(R.id.tv_title)).setText("浏览记录");
        TextView tvRightText = findViewById(R.id.tv_right_text);
        tvRightText.setText("清空");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        noResult = findViewById(R.id.no_result);
        srlList = findViewById(R.id.srl_list);
        srlList.setOnRefreshListener(this);
        adapter = new GoodsListAdapter(this, windowWidth);
        adapter.setOnItemClickLitener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.addItemDecoration(new TwoItemDecoration(20, 0));
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging fires only when scrolling has stopped, the list cannot move further down
                // and fewer items are shown than total. The current count is the next offset, e.g.
                // 20 shown of 45 calls getList(20) and then getList(40).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && adapter.getItemCount() < total) {
                    getList(adapter.getItemCount());
                }
            }
        });
        // First page at offset 0. After this, only refresh and the scroll listener load again.
        getList(0);
    }

    @Override
    public void onRefresh() {
        getList(0);
    }

    private void getList(final int start) {
        RetrofitUtil.getAPIService().getBrowsingHistoryList(String.valueOf(start)).enqueue(new CustomerCallBack<GsonGoodData>() {
            @Override
            public void onResponseResult(GsonGoodData response) {
                srlList.setRefreshing(false);
                // Offset 0 means first load or pull-to-refresh, so old items are dropped here, in
                // the response. The previous list therefore stays on screen until new data
                // arrives.
                if (start == 0) {
                    adapter.clear();
                }
                total = response.getTotal();
                adapter.addAll(response.getData());
                // The empty view depends on the merged adapter count, not on this page alone, so
                // an empty later page keeps it hidden.
                noResult.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
                // On error only the spinner stops; the items and total from earlier responses are
                // kept.
                srlList.setRefreshing(false);
            }
        });
    }

    private void clear() {
        // History is cleared on the server first; the local list and empty view change only after
        // a successful reply. Errors are ignored.
        RetrofitUtil.getAPIService().ClearHistory().enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("清空成功");
                adapter.clear();
                noResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }

    @Override
    public void onItemClick(GoodData data, int position) {
        // GoodDetailActivity receives the clicked item's id as the "productId" extra; the position
        // is not used.
        startActivity(new Intent(this, GoodDetailActivity.class).putExtra("productId", data.getId()));
    }
}
