/*
 * Tests the search screen's hot keys and per-user history. Five hot keys load, an empty query only
 * shows a toast, and eleven typed searches each start GoodsListActivity carrying their keyword.
 * The controller is paused and resumed after each search so the history is redrawn. The test then
 * shows that a second user sees no history, restores the first user by assigning
 * MyApplication.userData, and clears that history.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class ShowSearchActivityTest extends AppTest {
    /** J11: hot keys from the server; an empty search is refused; searches open the goods list and are kept, at most ten, per user; clear. */
    @Test
    public void searchKeepsTenPerUserAndClears() throws Exception {
        UserData me = loginAs(newPhone(), null);
        // Built through an ActivityController rather than start, so the same screen can be paused
        // and resumed after each search.
        ActivityController<ShowSearchActivity> c = Robolectric.buildActivity(ShowSearchActivity.class,
                new Intent().putExtra("type", 1)).setup();
        ShowSearchActivity a = c.get();
        ViewGroup hot = a.findViewById(R.id.fgl_hotkey_container), history = a.findViewById(R.id.fgl_history_container);
        waitFor(() -> hot.getChildCount() == 5);
        assertEquals(View.GONE, a.findViewById(R.id.rl_history_title).getVisibility());
        click(a, R.id.tv_cancle);
        assertEquals("请输入搜索内容", toast());
        hot.getChildAt(0).performClick();
        assertEquals("卫生巾", next(a).getStringExtra("keyWord"));
        for (int i = 1; i <= 11; i++) {
            type(a, R.id.et_search_info, "词" + i);
            click(a, R.id.tv_cancle);
            Intent it = next(a);
            assertEquals(GoodsListActivity.class.getName(), it.getComponent().getClassName());
            assertEquals("词" + i, it.getStringExtra("keyWord"));
            // Each search is followed by a pause and resume, so the history views are rebuilt
            // before the next search and the final count.
            c.pause().resume();
        }
        assertEquals(10, history.getChildCount());
        // With at most ten kept, 词1 is dropped from 词1..词11, and the list runs from 词2 to 词11 in
        // the order they were entered.
        assertTrue(texts(history).startsWith("词2\n") && texts(history).endsWith("词11\n"));

        loginAs(newPhone(), null);
        ShowSearchActivity b = start(ShowSearchActivity.class, new Intent().putExtra("type", 1));
        assertEquals(View.GONE, b.findViewById(R.id.rl_history_title).getVisibility());
        // Puts the first user back directly, without a new login, so the clear acts on that user's
        // history.
        MyApplication.userData = me;
        click(a, R.id.iv_history_clear);
        c.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.rl_history_title).getVisibility());
    }
}
