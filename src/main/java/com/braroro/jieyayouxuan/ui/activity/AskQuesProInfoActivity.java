/*
 * Displays one question passed as Serializable extra data: its text, its creation time formatted
 * by Tools.long2String, and its images in a horizontal list.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.AskQuestionListImageAdapter;
import com.braroro.jieyayouxuan.ui.model.ProDocListItemData;
import com.braroro.jieyayouxuan.ui.widget.Tools;

import java.util.Arrays;

/**
 * 问题详情：extra "data"（ProDocListItemData）
 */
public class AskQuesProInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_ques_pro_info);
        ((TextView) findViewById(R.id.tv_title)).setText("问题详情");
        // The extra is required; the cast and the calls below assume it is present.
        ProDocListItemData data = (ProDocListItemData) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_content)).setText(data.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText(Tools.long2String(data.getCreateDate()));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // imgs is a comma-separated list, so "a.jpg,b.jpg" becomes two adapter items; the window
        // width from BaseActivity is passed to the adapter.
        rvList.setAdapter(new AskQuestionListImageAdapter(this, Arrays.asList(data.getImgs().split(",")), windowWidth));
    }
}
