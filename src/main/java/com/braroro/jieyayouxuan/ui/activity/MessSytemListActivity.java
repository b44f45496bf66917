/*
 * Shows a paged list of system messages, with pull-to-refresh and loading more when the user
 * scrolls to the end. onCreate binds the views, sets up the adapter and loads the first page
 * through getSysMess. The scroll listener calls getSysMess again when a downward scroll stops on
 * the last item and pages remain. onRefresh resets the paging and loads from the start. The fields
 * start, currentPage and totalPage hold the paging state; each successful response moves them
 * forward. The title-bar button asks the server to clear the messages and then empties the
 * adapter.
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
import com.braroro.jieyayouxuan.ui.adapter.MessSystemAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.TradingListData;
import com.braroro.jieyayouxuan.ui.model.TradingListItemData;
import com.braroro.jieyayouxuan.utils.CommonUtils;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


public class MessSytemListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size used to turn the server's total into a page count and currentPage into the next
     * start offset; the request sends only start, so these offsets assume every page holds limit
     * items.
     */
    private static final int limit = 10;

    MessSystemAdapter adapter;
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
     * Offset sent with the next request. A value of 0 marks the first page, and a response then
     * replaces the adapter data instead of adding to it.
     */
    private int start = 0;
    /**
     * Number of the next page, counting from 1; it goes up on every successful response.
     */
    private int currentPage = 1;
    /**
     * Page count from the last non-empty response. At -1, the check currentPage <= totalPage
     * fails, so scroll-loading stays off until the first data arrives.
     */
    private int totalPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        // Injection must come right after setContentView, because every later line uses the
        // injected views.
        ButterKnife.inject(this);

        tvTitle.setText("系统消息");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空消息");
        list = new ArrayList<>();
        adapter = new MessSystemAdapter<TradingListItemData>(getApplicationContext());
        // The list is still empty here, so this adds nothing; the rows come from getSysMess.
        adapter.addAll(list);

        rvList.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(man);
        rvList.setAdapter(adapter);

        srlList.setOnRefreshListener(this);

        // The first page is requested before the scroll listener exists; the listener only matters
        // once rows are shown.
        getSysMess();

        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set by onScrolled from the last vertical movement, so more rows load only after a
            // downward scroll stops at the end.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Obtener la posición del elemento más bajo
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    // When the last visible position equals itemCount - 1, the bottom row is on
                    // screen.
                    int totalItemCount = manager.getItemCount();

                    // Activar la posición del último lugar
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //si la página actual no es la última
                        // 加载更多功能的代码
                        if (currentPage <= totalPage) {
                            // With a total of 25, totalPage is 3. After the first page currentPage
                            // is 2, after the second it is 3, and after the third it is 4. Then 4
                            // <= 3 fails and no more requests go out.
                            getSysMess();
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
        // Resets paging so the next request sends start 0. totalPage keeps its old value until the
        // new response comes back.
        adapter.clear();
        currentPage = 1;//Recuperar el número de página 1
        start = 0;
        getSysMess();
    }

    /**
     * Obtener el mensaje del sistema
     */
    void getSysMess() {
        Log.d("LD", "----->获取系统消息列表");
        // The same spinner shows for the first load, a refresh and loading more; stopLoad hides it
        // in both callbacks.
        srlList.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        RetrofitUtil.getAPIService().getSystem(map).enqueue(new CustomerCallBack<TradingListData>() {
            @Override
            public void onResponseResult(TradingListData data) {
                dismissProgressDialog();

                // currentPage goes up even on an empty response, but start only moves when data
                // came back.
                currentPage++;

                if (data.getData() != null && data.getData().size() > 0) {
                    noResult.setVisibility(View.GONE);
                    if (start == 0) {
                        // Only the first page replaces the data, so a refresh does not stack on
                        // top of old rows.
                        adapter.getData().clear();
                    }
                    adapter.addAll(data.getData());
                    // Rounds up: a total of 20 gives 2 pages, and 21 gives 3.
                    totalPage = data.getTotal() % limit == 0 ? data.getTotal() / limit : data.getTotal() / limit + 1;//包含了数据，所以多一次
                    // Computed after the increment: after the first response currentPage is 2, so
                    // start becomes 10.
                    start = (currentPage-1) * limit;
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
     * Borrar mensajes del sistema
     */
    private void ClearMess() {
        Log.d("LD", "----->清空系统消息列表");
        // Sends "2" where the trading screen sends "3". On success the adapter is emptied on the
        // device without a new request, and the paging fields keep their values.
        RetrofitUtil.getAPIService().clearMess("2").enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("已成功");
                adapter.clear();
            }
            // Failures are ignored, so the list stays as it was.
            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }

    /**
     * detener la actualización
     */
    private void stopLoad() {
        srlList.setRefreshing(false);
    }


}
