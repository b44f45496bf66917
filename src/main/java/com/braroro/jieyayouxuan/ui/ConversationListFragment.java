/*
 * Lists the Hyphenate conversations as rows in a plain vertical LinearLayout that refreshs
 * rebuilds from scratch on every resume. Each row shows the peer's name and picture through
 * EaseTools, the last message through ChatActivity.getText and an unread badge. Tapping a row
 * opens getChatClass with the peer's id. Conversations with the three fixed ids in SYS_USERS are
 * left out unless setHasSys(true) was called before the list is built.
 */
package com.braroro.jieyayouxuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.fragment.EaseTools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.Arrays;
import java.util.List;

/**
 * 会话列表；hasSys 为 false 时不显示三个系统账号的会话；点击进入单聊
 */
public class ConversationListFragment extends Fragment {

    /**
     * Compared exactly with each conversation's user name.
     */
    private static final List<String> SYS_USERS = Arrays.asList("06df4bef41d211e6977a408d5c2f86e6",
            "0e01f7b141d211e6977a408d5c2f86e6", "13896efd41d211e6977a408d5c2f86e6");
    /**
     * Defaults to false, so the fixed ids are hidden unless enabled.
     */
    private boolean hasSys;
    private LinearLayout llList;

    public void setHasSys(boolean hasSys) {
        this.hasSys = hasSys;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        llList = new LinearLayout(getActivity());
        llList.setOrientation(LinearLayout.VERTICAL);
        return llList;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshs();
    }

    /**
     * A subclass can override this to open a different screen; the extras stay the same.
     */
    protected Class<?> getChatClass() {
        return ChatActivity.class;
    }

    public void refreshs() {
        // Every refresh rebuilds every row, and rows are not recycled.
        llList.removeAllViews();
        // Row order follows the SDK map's iteration order; nothing is sorted here.
        for (final EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (!hasSys && SYS_USERS.contains(conversation.getUserName())) {
                continue;
            }
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_conversation, llList, false);
            EaseTools.getUser(getActivity(), conversation.getUserName(), (TextView) row.findViewById(R.id.tv_name),
                    (ImageView) row.findViewById(R.id.iv_pic));
            // A conversation with no last message leaves the content view as the layout defines
            // it.
            if (conversation.getLastMessage() != null) {
                ((TextView) row.findViewById(R.id.tv_content)).setText(ChatActivity.getText(conversation.getLastMessage()));
            }
            TextView tvUnread = row.findViewById(R.id.unread_msg);
            tvUnread.setText(String.valueOf(conversation.getUnreadMsgCount()));
            // The badge is hidden when the count is zero.
            tvUnread.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured final conversation makes each row open its own peer.
                    Intent intent = new Intent(getActivity(), getChatClass());
                    intent.putExtra("userId", conversation.getUserName());
                    // chatType 1 is always added, while ChatActivity reads only "userId".
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }
            });
            llList.addView(row);
        }
    }
}
