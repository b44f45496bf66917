/*
 * Doctor-side conversation list: chats open in DocChatActivity, and public refresh() delegates to
 * refreshs().
 */
package com.braroro.jieyayouxuan.ui;

/**
 * 医生端会话列表，点击进入 DocChatActivity
 */
public class DocConversationListFragment extends ConversationListFragment {

    @Override
    protected Class<?> getChatClass() {
        return DocChatActivity.class;
    }

    public void refresh() {
        refreshs();
    }
}
