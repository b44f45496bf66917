/*
 * Shows the common questions list: one getAskList request fills an AskQuestionListAdapter inside a
 * vertical RecyclerView.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.AskQuestionListAdapter;
import com.braroro.jieyayouxuan.ui.model.AskListData;
import com.braroro.jieyayouxuan.ui.model.BaseData;

import java.util.Collections;

/**
 * 常见问题列表（GET questions）
 */
public class AskQuesListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_ques_list);
        ((TextView) findViewById(R.id.tv_title)).setText("常见问题");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        final AskQuestionListAdapter adapter = new AskQuestionListAdapter(this);
        rvList.setAdapter(adapter);
        // The query map holds only start=0, so this screen loads just the first batch the server
        // returns and never asks for more. Errors leave the list empty.
        RetrofitUtil.getAPIService().getAskList(Collections.singletonMap("start", "0")).enqueue(new CustomerCallBack<AskListData>() {
            @Override
            public void onResponseResult(AskListData response) {
                // Items come from the data field of the AskListData wrapper.
                adapter.addAll(response.getData());
            }

            @Override
            public void onResponseError(BaseData error, boolean isNetError) {
            }
        });
    }
}
