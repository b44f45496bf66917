/*
 * Shows a two-row message screen with a system-messages entry and a trading-messages entry, each
 * opening its own list screen when tapped. The latest summary of both kinds is fetched from the
 * API on every resume and on pull-to-refresh, and each response rebuilds the adapter's data,
 * putting a blank placeholder in any row the server leaves empty. The right-hand title text asks
 * for confirmation and then sends a request to clear all messages. While the activity exists, its
 * instance can be reached through the static msgActivity field, which onDestroy clears.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.MsgListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.model.MessageData;
import com.braroro.jieyayouxuan.ui.model.NewMsgData;
import com.braroro.jieyayouxuan.ui.widget.MyDialog;
import com.braroro.jieyayouxuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;


public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    private List<MessageData> messageDataList = new ArrayList<>();

    private MsgListAdapter adapter;
    /**
     * Set in onCreate and nulled in onDestroy, so it holds this activity only between those two
     * calls; refresh is public so that code holding this reference can reload the rows.
     */
    public static MessageListActivity msgActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        msgActivity = this;
        ButterKnife.inject(this);
        initSystemBar(this, R.color.login_blue);
        tvTitle.setText("消息");
        tvRightText.setTextColor(getResourcesColor(R.color.white));
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空消息");
        initView();
        srlList.setProgressViewOffset(false, 0, 30);
        // The spinner started here is stopped by stopLoad once the request sent from onResume,
        // which runs after onCreate, reaches either callback.
        srlList.setRefreshing(true);
    }

    protected void initView() {
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        adapter = new MsgListAdapter(this, windowWidth);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new MsgListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(MessageData item, int position) {
                // Rows are told apart only by their title, which getNewMsg, initSystemMsg and
                // initTransMsg set to one of these two strings, so a title changed there must be
                // changed here too.
                if (item.getTitle().equals("系统消息")) {
                    Intent it = new Intent(MessageListActivity.this, MessSytemListActivity.class);
                    startActivity(it);
                } else if (item.getTitle().equals("交易消息")) {
                    Intent it = new Intent(MessageListActivity.this, MessTradingListActivity.class);
                    startActivity(it);
                }
            }
        });
    }

    @OnClick(R.id.tv_right_text)
    public void onClick() {
        final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
        myDialog.setContentView(R.layout.dialog_text_btn);//引用自定义的布局
        TextView tv_content = (TextView) myDialog.getWindow().findViewById(R.id.dialog_content);
        tv_content.setText("确认清空消息？");
        TextView tv_cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);
        TextView tv_submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);
        tv_submit.setText("确认");
        // Touching outside the dialog does not close it; only the cancel or confirm button does.
        myDialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                clearAllMsg();
            }
        });
        myDialog.show();
    }

    private void clearAllMsg() {
        LD("开始清空消息-----------------------------");
        // On success only a toast is shown; the error callback does nothing.
        RetrofitUtil.getAPIService().clearMess("").enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String apiResult) {
                LD("清空消息返回:" + apiResult);
                ToastUtils.show("清空成功");
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetWorkError) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNewMsg();
    }

    public void refresh() {
        getNewMsg();
    }

    private void getNewMsg() {
        RetrofitUtil.getAPIService().getNewMsg().enqueue(new CustomerCallBack<NewMsgData>() {
            @Override
            public void onResponseResult(NewMsgData apiResult) {
                // Data is rebuilt on each response: the system row is inserted first at index 0 so
                // that the trading row can then go in at index 1; swapping the two blocks would
                // insert at index 1 into an empty list, which is out of range.
                adapter.clear();
                if (apiResult != null) {
                    // A summary counts as present only when it has a non-null id; otherwise, or
                    // when the whole response is null, a placeholder with empty text and a zero
                    // unread count takes its place, so the list keeps both rows.
                    if (apiResult.getSystem() != null && apiResult.getSystem().getId() != null) {
                        apiResult.getSystem().setTitle("系统消息");
                        adapter.getData().add(0, apiResult.getSystem());
                    } else {
                        initSystemMsg();
                    }
                    if (apiResult.getTransaction() != null && apiResult.getTransaction().getId() != null) {
                        apiResult.getTransaction().setTitle("交易消息");
                        adapter.getData().add(1, apiResult.getTransaction());
                    } else {
                        initTransMsg();
                    }
                } else {
                    initSystemMsg();
                    initTransMsg();
                }
               // The error callback also calls stopLoad, so the spinner ends whichever callback
               // runs.
               adapter.notifyDataSetChanged();
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetWorkError) {
                stopLoad();
            }
        });
    }

    private void initSystemMsg() {
        MessageData messageData = new MessageData();
        messageData.setTitle("系统消息");
        messageData.setContent("");
        messageData.setCreateDate("");
        messageData.setUnReadMsgTotal(0);
        adapter.getData().add(0, messageData);
    }

    /**
     * Inserts at index 1, so the system row must already be in the list.
     */
    private void initTransMsg() {
        MessageData messageData = new MessageData();
        messageData.setTitle("交易消息");
        messageData.setContent("");
        messageData.setCreateDate("");
        messageData.setUnReadMsgTotal(0);
        adapter.getData().add(1, messageData);
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner on while the summary reloads; stopLoad turns it off in either
        // callback.
        srlList.setRefreshing(true);
        getNewMsg();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgActivity = null;
    }
}
