/*
 * Shows the message screen: a question list and a chat conversation list fragment placed in
 * fragment_container. The title-bar button opens a confirm dialog. Confirming sends a clear
 * request to the server. Only if the reply is the exact success string does ClearList clear the
 * matching chat conversations in the EMClient chat manager and refresh the fragment. The fragment
 * field is what ties the two steps together, because ClearList calls refreshs on it.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.CustomerCallBack;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.ConversationListFragment;
import com.braroro.jieyayouxuan.ui.adapter.MessQuestionListAdapter;
import com.braroro.jieyayouxuan.ui.model.BaseData;
import com.braroro.jieyayouxuan.ui.widget.MyDialog;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.List;


public class MessageActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    @InjectView(R.id.recyclderV_que)
    RecyclerView questionRecyclerView;
    MessQuestionListAdapter adapter;

    //Mensaje fragmento
    ConversationListFragment conversationListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        tvTitle.setText("消息");
        tvRightText.setTextColor(getResourcesColor(R.color.main_color));
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空消息");
        // The adapter starts with no data; nothing in this class fills it.
        adapter = new MessQuestionListAdapter(getApplicationContext());
        questionRecyclerView.setHasFixedSize(true);
        LinearLayoutManager man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        questionRecyclerView.setLayoutManager(man);
        questionRecyclerView.setAdapter(adapter);


        //Iniciar fragmento de mensaje de chat
        conversationListFragment = new ConversationListFragment();
        conversationListFragment.setHasSys(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment goes into fragment_container, replacing one restored after a recreate.
        // ClearList later refreshes it, so it must already be attached.
        fragmentTransaction.replace(R.id.fragment_container, conversationListFragment).commit();

    }


    @OnClick(R.id.tv_right_text)
    public void onClick() {
        // Dialog built from dialog_text_btn. Its content, cancel and submit views are looked up in
        // the dialog window after setContentView, so those ids must be in that layout.
        final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
        myDialog.setContentView(R.layout.dialog_text_btn);
        TextView tv_content = (TextView) myDialog.getWindow().findViewById(R.id.dialog_content);
        tv_content.setText("确认清空消息？");

        TextView tv_cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);
        TextView tv_submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);
        tv_submit.setText("确认");
        // Taps outside the dialog do not close it; the two buttons dismiss it themselves.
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
                // The dialog closes before the request starts, and the result is not shown in it.
                myDialog.dismiss();
                //Realizar acciones de borrado
                clearAllMsg();
            }
        });
        myDialog.show();
    }

    /**
     * Borrar los mensajes en el servidor y, si tiene éxito, los de las conversaciones del sistema en el chat
     */
    private void clearAllMsg() {
        LD("开始清空消息-----------------------------");
        // Sends an empty argument, unlike the "2" and "3" the list screens send.
        RetrofitUtil.getAPIService().clearMess("").enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                LD("清空消息返回:" + response);
                // Only this exact reply clears local chat messages; any other reply or an error
                // leaves the chat history as it is.
                if (response.equals("成功")) {
                    ClearList();
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });

    }

    /**
     * Borrar los mensajes de las conversaciones del sistema en el chat
     */
    public void ClearList() {
        // Runs only after the server clear succeeds. It walks the local chat conversations, then
        // refreshes the fragment so the list shows the cleared state.
        EMChatManager em = EMClient.getInstance().chatManager();
        // Only one-to-one chat conversations are scanned; other conversation types are left alone.
        List<EMConversation> cleraList = em.getConversationsByType(EMConversation.EMConversationType.Chat);
        for (int i = 0; i < cleraList.size(); i++) {
            Log.d("LD", "清空环信 数据：" + cleraList.get(i).getUserName());
            EMConversation emConversation = cleraList.get(i);
            // Only conversations whose user name matches one of these three strings are cleared;
            // all others keep their messages.
            if (emConversation.getUserName().equals("06df4bef41d211e6977a408d5c2f86e6")
                    || emConversation.getUserName().equals("0e01f7b141d211e6977a408d5c2f86e6")
                    || emConversation.getUserName().equals("13896efd41d211e6977a408d5c2f86e6")) {
                // clearAllMessages empties this conversation's messages in the chat client; the
                // conversation itself stays in the list.
                cleraList.get(i).clearAllMessages();
            }
        }
        //Fragmento de mensaje de refresco
        conversationListFragment.refreshs();
    }
}
