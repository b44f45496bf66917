/*
 * Hosts two fragments outside their usual navigation and checks what they show. DemandFragment
 * sits alone in a bare FragmentActivity, and its list is compared with the server's own total for
 * the same query. DocInquiryFragment is added to MainActivity after a chat message is pushed into
 * the chat SDK, and the test checks the conversation row, the link it opens, and that re-creating
 * the view keeps a single child list fragment.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.DocChatActivity;
import com.braroro.jieyayouxuan.ui.activity.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UnstartedFragmentsTest extends AppTest {
    /** J35: DemandFragment, hosted alone, lists the server's demands of its first title, this month, in the demand city. */
    @Test
    public void demandFragmentListsDemands() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DemandFragment()).commitNow();
        Map<String, String> q = new HashMap<>();
        // The query repeats the fragment's first request: the first page, no title, class type 1,
        // time type 1, and the current demand city.
        for (String[] p : new String[][]{{"start", "0"}, {"title", ""}, {"type", "0"}, {"categoryId", ""}, {"classType", "1"},
                {"timeType", "1"}, {"cityId", MyApplication.mDemandCityId}}) q.put(p[0], p[1]);
        int total = RetrofitUtil.getAPIService().getArticles(q).execute().body().getTotal();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The list holds one page of at most 10 rows. total > 0 keeps the check from passing on an
        // empty server.
        waitFor(() -> rv.getAdapter().getItemCount() == Math.min(total, 10) && total > 0);
        assertEquals("找服务", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("北京", ((TextView) a.findViewById(R.id.tv_left_text)).getText().toString());
    }

    /** J35: DocInquiryFragment, hosted in MainActivity, titles the host 在线咨询, lists a chat by the peer's nickname; a row opens the doctor chat; a view made again keeps one list. */
    @Test
    public void docInquiryListsChats() throws Exception {
        // The user's id serves as the chat peer. The app user is then cleared before the fragment
        // is shown.
        String phone = newPhone(), peer = loginAs(phone, null).getId();
        MyApplication.userData = null;
        // A text message from the peer to "me" gives one conversation with one unread message.
        EMClient.getInstance().chatManager().receiveMessage(new EMMessage(EMMessage.Type.TXT, EMMessage.ChatType.Chat, peer, "me", new EMTextMessageBody("请问")));
        MainActivity a = start(MainActivity.class);
        DocInquiryFragment f = new DocInquiryFragment();
        a.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, f).commitNow();
        assertEquals("在线咨询", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_back).getVisibility());
        ViewGroup list = (ViewGroup) f.getChildFragmentManager().getFragments().get(0).getView();
        View row = list.getChildAt(list.getChildCount() - 1);
        // The expected row text is the nickname (用户 followed by the phone from its eighth
        // character), the message, and the unread count 1.
        waitFor(() -> texts(row).equals("用户" + phone.substring(7) + "\n请问\n1\n"));
        row.performClick();
        Intent i = next(a);
        assertEquals(DocChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(peer, i.getStringExtra("userId"));
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        // Detaching and attaching destroys and re-creates the fragment's view, which runs its view
        // setup a second time.
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow(); // the view is made again
        shadowOf(Looper.getMainLooper()).idle();
        // The child list fragment must not be added again when the view is re-created.
        assertEquals(1, f.getChildFragmentManager().getFragments().size());
    }
}
