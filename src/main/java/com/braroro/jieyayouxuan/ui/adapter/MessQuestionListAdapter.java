package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;

/**
 * 消息 hub rows: the same MessageData rows as MsgListAdapter.
 */
public class MessQuestionListAdapter extends MsgListAdapter {

    public MessQuestionListAdapter(Context context) {
        super(context);
    }
}
