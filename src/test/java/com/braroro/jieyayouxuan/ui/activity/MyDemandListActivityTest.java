/*
 * Checks the user's demand list. The user is made VIP and two demands are posted through the API.
 * The screen is started with a pull-down issued before the first page returns, and exactly two
 * rows must appear, with status and title matching the server's list. A row click opens its
 * detail, and delete removes the first row, with the server's list following. Edit starts the
 * editor with the remaining demand's id and closes the list. The row helper lets the main looper
 * run before reading a view holder.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyDemandListActivityTest extends AppTest {
    /** J34: my demands with their review status (a pull-down during the first load shows them once); a row opens the detail, delete removes one, edit opens the editor. */
    @Test
    public void myDemands() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        server.makeVip(phone);
        APIService api = RetrofitUtil.getAPIService();
        for (String t : new String[]{"旧需求", "新需求"}) {
            ArticleInfoData p = new ArticleInfoData();
            p.setTitle(t);
            p.setContent("内容");
            api.Release(p).execute();
        }
        MyDemandListActivity a;
        synchronized (server) { // a pull-down while the first page is on its way: the list shows once
            a = start(MyDemandListActivity.class);
            a.onRefresh();
        }
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // Twenty rounds of 20 ms give late answers about 400 ms to arrive; a duplicate page would
        // push the count past 2.
        for (int i = 0; i < 20; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle(); // the answers still on their way
        assertEquals(2, rv.getAdapter().getItemCount());
        // The server's own list is the reference for the ids and titles in the order the screen
        // shows them.
        ArticleData mine = mine();
        assertEquals("审核成功", text(row(rv, 0), R.id.demand_status));
        assertEquals(mine.getData().get(0).getTitle(), text(row(rv, 0), R.id.demand_title));
        row(rv, 0).performClick();
        assertEquals(mine.getData().get(0).getId(), next(a).getStringExtra("id"));

        row(rv, 0).findViewById(R.id.demand_del).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(1, rv.getAdapter().getItemCount());
        // After the delete, the server's first demand is the one that used to be second.
        assertEquals(mine.getData().get(1).getId(), mine().getData().get(0).getId());
        assertEquals(1, mine().getTotal());

        row(rv, 0).findViewById(R.id.demand_edit).performClick();
        Intent edit = next(a);
        assertEquals(DemandEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(mine.getData().get(1).getId(), edit.getStringExtra("demandId"));
        // Opening the editor also finishes the list.
        assertTrue(a.isFinishing());
    }

    /**
     * Idles 100 ms so that pending layout passes bind the view holders before one is looked up by
     * position.
     */
    private static View row(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Fetches the demands from the API with type 1, used as the reference for what the screen
     * shows.
     */
    private static ArticleData mine() throws Exception {
        Map<String, String> q = new HashMap<>();
        q.put("type", "1");
        return RetrofitUtil.getAPIService().getArticles(q).execute().body();
    }
}
