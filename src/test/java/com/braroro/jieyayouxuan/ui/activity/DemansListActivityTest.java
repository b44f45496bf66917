package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.ui.model.DemandLocalData;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DemansListActivityTest extends AppTest {
    /** J31: a demand search is kept in the history and lists its results, which open the detail; the history is cleared. */
    @Test
    public void searchDemands() throws Exception {
        loginAs(newPhone(), null);
        ShowSearchActivity s = start(ShowSearchActivity.class, new Intent().putExtra("type", 2));
        assertEquals(View.GONE, s.findViewById(R.id.rl_history_title).getVisibility());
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
        assertTrue(d.stream().allMatch(x -> ((ArticleInfoData) x).getTitle().contains("保洁")));
        assertTrue(d.stream().anyMatch(x -> ((ArticleInfoData) x).getTitle().equals("承接家庭保洁、擦玻璃")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent info = next(l);
        assertEquals(DemandInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(((ArticleInfoData) d.get(0)).getId(), info.getStringExtra("id"));

        ShowSearchActivity s2 = start(ShowSearchActivity.class, new Intent().putExtra("type", 2));
        ViewGroup h = s2.findViewById(R.id.fgl_history_container);
        assertEquals(1, h.getChildCount());
        h.getChildAt(0).performClick();
        assertEquals("保洁", next(s2).getStringExtra("keyWord"));
        click(s2, R.id.iv_history_clear);
        assertEquals(View.GONE, s2.findViewById(R.id.rl_history_title).getVisibility());
        assertEquals(0, DemandLocalData.count(DemandLocalData.class));
    }
}
