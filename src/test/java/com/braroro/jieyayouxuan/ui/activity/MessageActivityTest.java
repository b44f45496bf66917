/*
 * Checks the message screens against the test server and the Hyphenate chat client. The test
 * creates and pays an order, logs the chat client in and injects two received messages, one from
 * the SYS sender and one from kefu01. It walks the summary list, opens and clears the system and
 * trade lists, and checks that the logistics row opens the order's tracking. It clears logistics
 * through a confirm dialog. On the hub, clearing removes only the SYS conversation, and a
 * recreated activity holds one fragment. The helpers read adapter rows and press the right title
 * button, with or without a confirm dialog.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.MessageData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.*;

public class MessageActivityTest extends AppTest {
    /**
     * Sender id of the injected system chat message; its conversation is the one checked for
     * unread count and cleared on the hub.
     */
    private static final String SYS = "13896efd41d211e6977a408d5c2f86e6";

    /** J27: message summary, system, trade and logistics lists, clearing each; the hub with the chat conversations. */
    @Test
    public void messagesListsAndClearing() throws Exception {
        String phone = newPhone();
        String me = loginAs(phone, null).getId();
        // Credits the account so that the order below can be paid.
        server.credit(phone, 1000);
        APIService api = RetrofitUtil.getAPIService();
        ProductData p = new ProductData();
        p.setProductId("p101");
        p.setNum(1);
        SubmitOrderData o = new SubmitOrderData();
        o.setProductList(Collections.singletonList(p));
        OrderDetailData order = api.submitOrder(o).execute().body();
        // The paid order is what the trading and logistics lists below show.
        api.payOrder(order.getId()).execute();
        // Logs the chat client in as the app user; the callbacks do nothing.
        EMClient.getInstance().login(me, "", new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        });
        EMChatManager chat = EMClient.getInstance().chatManager();
        chat.loadAllConversations();
        chat.receiveMessage(new EMMessage(EMMessage.Type.TXT, EMMessage.ChatType.Chat, SYS, me, new EMTextMessageBody("您的订单已发货")));
        chat.receiveMessage(new EMMessage(EMMessage.Type.TXT, EMMessage.ChatType.Chat, "kefu01", me, new EMTextMessageBody("您好")));

        MessageListActivity ml = start(MessageListActivity.class);
        RecyclerView rv = ml.findViewById(R.id.rv_list);
        // Waiting for a non-null id as well as the count makes sure the rows hold server data.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && ((MessageData) row(rv, 0)).getId() != null);
        assertEquals("注册成功！邀请好友注册可获得积分奖励，积分可在积分商城兑换好礼。", ((MessageData) row(rv, 0)).getContent());
        // Row 1 counts two unread items, matching the two rows cleared in the trading list below.
        assertEquals(2, ((MessageData) row(rv, 1)).getUnReadMsgTotal());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        clearList(start(MessSytemListActivity.class, next(ml)), 1);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        clearList(start(MessTradingListActivity.class, next(ml)), 2);
        assertEquals(0, api.getSystem(new HashMap<>()).execute().body().getTotal());
        assertEquals(0, api.getTrading(new HashMap<>()).execute().body().getTotal());

        MessLogisticsListActivity lg = start(MessLogisticsListActivity.class);
        RecyclerView lv = lg.findViewById(R.id.rv_list);
        waitFor(() -> lv.getAdapter().getItemCount() == 1);
        // After the logistics list opens, the SYS conversation has no unread message.
        assertEquals(0, chat.getConversation(SYS).getUnreadMsgCount());
        lv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageV_logisticsClick).performClick();
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderLogisticsActivity.class.getName(), i.getComponent().getClassName());
        // The started intent names the logistics screen and carries the paid order's id.
        assertEquals(order.getId(), i.getStringExtra("orderId"));
        confirmClear(ml);
        waitFor(() -> "清空成功".equals(toast()));
        assertEquals(0, api.getExpress(0).execute().body().getTotal());

        MessageActivity a = start(MessageActivity.class);
        ViewGroup conversations = (ViewGroup) ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildAt(0);
        // Two conversations, one per sender.
        assertEquals(2, conversations.getChildCount());
        assertTrue(texts(conversations).contains("您的订单已发货"));
        confirmClear(a);
        // Clearing on the hub empties only the SYS conversation; the kefu01 chat keeps its one
        // message.
        waitFor(() -> chat.getConversation(SYS).getAllMessages().isEmpty());
        assertEquals(1, chat.getConversation("kefu01").getAllMessages().size());
        assertFalse(texts(conversations).contains("您的订单已发货"));
        ActivityController<MessageActivity> r = Robolectric.buildActivity(MessageActivity.class).setup().recreate();
        // After recreation the container holds one fragment, not an extra one.
        assertEquals(1, ((ViewGroup) r.get().findViewById(R.id.fragment_container)).getChildCount());
        r.pause().stop().destroy();
    }

    /**
     * Returns row k of the summary adapter as an Object; callers cast it to MessageData.
     */
    private static Object row(RecyclerView rv, int k) {
        return ((com.braroro.jieyayouxuan.ui.adapter.MsgListAdapter) rv.getAdapter()).getData().get(k);
    }

    /**
     * Waits for count rows, presses the right title button, which clears without a dialog, then
     * checks that the list empties and that the success toast appears.
     */
    private static void clearList(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        click(a, R.id.tv_right_text);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("已成功", toast());
    }

    /**
     * Presses the right title button and confirms the dialog it opens.
     */
    private static void confirmClear(Activity a) {
        click(a, R.id.tv_right_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBase_submit).performClick();
    }
}
