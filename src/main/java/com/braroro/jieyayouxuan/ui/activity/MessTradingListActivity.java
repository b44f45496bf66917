/*
 * Shows a paged list of trading messages, with pull-to-refresh, loading more on scroll and a clear
 * action. onCreate binds the views, init sets up the adapter and listeners, and getTradingList
 * loads the first page. The scroll listener and onRefresh call getTradingList again. The fields
 * start, currentPage and totalPage hold the paging state between requests; each successful
 * response moves it forward. The clear button asks the server to clear the messages and then
 * empties the adapter.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.braroro.jieyayouxuan.Constants;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.MessTradingAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.TradingListData;
import com.braroro.jieyayouxuan.ui.model.TradingListItemData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


public class MessTradingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size for the page count and for the start offsets; the request sends only start, so the
     * offsets assume every page holds limit items.
     */
    private static final int limit = 10;

    MessTradingAdapter adapter;
    LinearLayoutManager man;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    /**
     * 刷新控制变量
     */
    ArrayList<TradingListItemData> list;
    /**
     * Offset for the next request. A value of 0 marks the first page, and a response then replaces
     * the adapter data instead of adding to it.
     */
    private int start = 0;
    private int currentPage = 1;
    /**
     * At -1, the check currentPage <= totalPage fails, so no scroll-loading happens before the
     * first data arrives.
     */
    private int totalPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);

        // init dereferences the injected views, so it must run after ButterKnife.inject, and
        // before the first request, whose callback uses the adapter.
        init();
        getTradingList();
    }

    private void init() {
        tvTitle.setText("交易消息");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空消息");
        list = new ArrayList<>();
        adapter = new MessTradingAdapter<TradingListItemData>(getApplicationContext());
        // list is empty, so this adds no rows.
        adapter.addAll(list);

        rvList.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(man);
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Records whether the last scroll moved down, so loading more happens only when a
            // downward scroll stops at the bottom.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Obtener la posición del elemento más bajo
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // The last position equals itemCount - 1 exactly when the bottom row is
                    // visible.
                    int totalItemCount = manager.getItemCount();

                    // Activar la posición del último lugar
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //si la página actual no es la última
                        if (currentPage <= totalPage) {
                            // With a total of 12, totalPage is 2. After the first page currentPage
                            // is 2, so one more request runs; after that it is 3 and loading
                            // stops.
                            getTradingList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx horizontal, dy vertical
                if (dy > 0) {
                    //Cuando deslice la superposición --- el valor es positivo
                    isSlidingToLast = true;
                } else {
                    //Cuando se vaya --- el valor es negativo
                    isSlidingToLast = false;

                }
            }
        });

        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearMess();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resets paging so the request sends start 0; the success callback then clears the data
        // again before adding.
        adapter.clear();
        currentPage = 1;//Recuperar el número de página 1
        start = 0;
        getTradingList();
    }

    /**
     * Obtener mensajes negociados
     */
    void getTradingList() {
        // The spinner stays on until stopLoad runs in either callback.
        srlList.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        RetrofitUtil.getAPIService().getTrading(map).enqueue(new CustomerCallBack<TradingListData>() {

            @Override
            public void onResponseResult(TradingListData data) {
                // This goes up even on an empty response, while start only moves when items came
                // back.
                currentPage++;

                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    if (start == 0) {
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());
                    // Rounds up: a total of 30 gives 3 pages, and 31 gives 4.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit : data.getTotal() / limit + 1;//包含了数据，所以多一次
                    // Computed after the increment: after the second response currentPage is 3, so
                    // start becomes 20.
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
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    /**
     * detener la actualización
     */
    private void stopLoad() {
        srlList.setRefreshing(false);
    }


    /**
     * Borrar mensajes negociados
     */
    private void ClearMess() {

        Log.d("LD", "----->清空系统消息列表");
        // Sends "3" where the system screen sends "2"; on success only the adapter is emptied, and
        // the paging fields keep their values.
        RetrofitUtil.getAPIService().clearMess("3").enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("已成功");
                adapter.clear();
            }

            // Errors are ignored, so the list stays unchanged.
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }

}
