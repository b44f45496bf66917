/*
 * One-to-one chat screen backed by the Hyphenate conversation for the "userId" extra. Each message
 * is shown as a single text row, aligned to the start when the other user sent it and to the end
 * otherwise. refresh rebuilds the whole list from the SDK on every resume and after each send. The
 * static activityInstance is set while the screen exists, so other code can see which chat is
 * open.
 */
package com.braroro.jieyayouxuan.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.BaseActivity;
import com.braroro.jieyayouxuan.ui.fragment.EaseTools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊：extra "userId" 为对方；进入即标为已读，可发文字消息
 */
public class ChatActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy. If two chat screens exist, the later one is
     * stored, and destroying either clears it.
     */
    public static ChatActivity activityInstance;
    public String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<EMMessage> adapter;
    private EditText etMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        toChatUsername = getIntent().getStringExtra("userId");
        // EaseTools fills the title and the right-hand image with the other user's details.
        EaseTools.getUser(this, toChatUsername, (TextView) findViewById(R.id.tv_title), (ImageView) findViewById(R.id.iv_right_image));
        etMsg = findViewById(R.id.et_msg);
        adapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                // Messages from the other user align to the start; everything else aligns to the
                // end.
                textView.setGravity(toChatUsername.equals(message.getFrom()) ? Gravity.START : Gravity.END);
                textView.setText(getText(message));
                return textView;
            }
        };
        ((ListView) findViewById(R.id.lv_list)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * Text messages show their body. IMAGE shows "[图片]", and any other non-text type shows "[语音]".
     */
    public static String getText(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return message.getType() == EMMessage.Type.IMAGE ? "[图片]" : "[语音]";
    }

    private void refresh() {
        messages.clear();
        // If the SDK returns null, the list stays empty after the clear above.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            // Marking messages read on every refresh means this peer's unread badge in the
            // conversation list drops to zero once this page has been shown.
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    public void send(View v) {
        // Trimmed first, so whitespace-only input sends nothing.
        String text = etMsg.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Sent through the SDK; the refresh below then reloads the conversation and clears the
        // input.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
        etMsg.setText("");
        refresh();
    }
}
