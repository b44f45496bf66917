/*
 * Tests the demand search flow. ShowSearchActivity with type 2 records the keyword in local
 * history and opens DemansListActivity, whose rows come from the test server and open
 * DemandInfoActivity. It then checks the history screen's replay and clear actions. Finally it
 * checks that the list loads a second page exactly once when the user reaches the bottom twice
 * before that page arrives.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.DemandLocalData;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DemansListActivityTest extends AppTest {
    /** J31: a demand search is kept in the history and lists its results, which open the detail; the history is cleared; the results page. */
    @Test
    public void searchDemands() throws Exception {
        loginAs(newPhone(), null);
        ShowSearchActivity s = start(ShowSearchActivity.class, new Intent().putExtra("type", 2));
        // With no saved history, the history header is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.rl_history_title).getVisibility());
        // tv_cancle acts as the search button here; an empty keyword only shows a toast.
        click(s, R.id.tv_cancle);
        assertEquals("请输入搜索内容", toast());
        type(s, R.id.et_search_info, "保洁");
        click(s, R.id.tv_cancle);
        Intent i = next(s);
        assertEquals(DemansListActivity.class.getName(), i.getComponent().getClassName());
        DemansListActivity l = start(DemansListActivity.class, i);
        RecyclerView rv = l.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        List<Object> d = ((DemandAdapter) rv.getAdapter()).getData();
        // Every result title contains the keyword, and the known seeded demand is among them.
        assertTrue(d.stream().allMatch(x -> ((ArticleInfoData) x).getTitle().contains("保洁")));
        assertTrue(d.stream().anyMatch(x -> ((ArticleInfoData) x).getTitle().equals("承接家庭保洁、擦玻璃")));
        // Lets queued main-thread work run for 100 ms before the first row's view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent info = next(l);
        assertEquals(DemandInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(((ArticleInfoData) d.get(0)).getId(), info.getStringExtra("id"));

        ShowSearchActivity s2 = start(ShowSearchActivity.class, new Intent().putExtra("type", 2));
        ViewGroup h = s2.findViewById(R.id.fgl_history_container);
        // The earlier search is saved once, and tapping it searches the same keyword again.
        assertEquals(1, h.getChildCount());
        h.getChildAt(0).performClick();
        assertEquals("保洁", next(s2).getStringExtra("keyWord"));
        click(s2, R.id.iv_history_clear);
        assertEquals(View.GONE, s2.findViewById(R.id.rl_history_title).getVisibility());
        // Clearing hides the header and deletes every stored DemandLocalData row.
        assertEquals(0, DemandLocalData.count(DemandLocalData.class));

        // A new phone number makes the keyword unique, so only the eleven demands below match it.
        String key = "分页" + newPhone(); // a full page and one more
        for (int n = 0; n < 11; n++) {
            // A new VIP user is made every five releases (n = 0, 5, 10), since one user can
            // publish five a month: 5 + 5 + 1 = 11.
            if (n % 5 == 0) server.makeVip(loginAs(newPhone(), null).getPhone());
            ArticleInfoData x = new ArticleInfoData();
            x.setTitle(key);
            x.setContent("内容");
            RetrofitUtil.getAPIService().Release(x).execute();
        }
        RecyclerView rv2 = start(DemansListActivity.class, new Intent().putExtra("keyWord", key)).findViewById(R.id.rv_list);
        // The first page holds ten of the eleven.
        waitFor(() -> rv2.getAdapter().getItemCount() == 10);
        synchronized (server) { // stopping at the bottom twice before the next page arrives loads it once
            for (int n = 0; n < 2; n++) {
                // 20000 px is far past ten rows, so each pass reaches the bottom; the 3 s idle
                // lets the scroll settle.
                rv2.smoothScrollBy(0, 20000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
        }
        waitFor(() -> rv2.getAdapter().getItemCount() >= 11);
        // Idles for about 400 ms more so that a second page request, if one was sent, would also
        // be handled before the count is checked.
        for (int n = 0; n < 20; n++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle(); // the answers still on their way
        // Exactly eleven rows means the extra stop at the bottom did not add a duplicate page.
        assertEquals(11, rv2.getAdapter().getItemCount());
    }
}
