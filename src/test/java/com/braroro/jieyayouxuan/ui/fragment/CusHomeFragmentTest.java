/*
 * Drives the home feed fragment inside MainActivity. home waits until the adapter holds ten items,
 * cell finds a tappable entry inside a header section, and target checks the screen started next.
 * The first test covers the data layout, refresh, scrolling and the goods and category taps, then
 * detaches the fragment while a refresh is still in flight. The second test taps banner, news and
 * menu entries, and checks either the started screen or the tab that becomes selected.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.GoodDetailActivity;
import com.braroro.jieyayouxuan.ui.activity.GoodsListActivity;
import com.braroro.jieyayouxuan.ui.activity.LoginActivity;
import com.braroro.jieyayouxuan.ui.activity.MainActivity;
import com.braroro.jieyayouxuan.ui.activity.WebActivity;
import com.braroro.jieyayouxuan.ui.adapter.CusHomeAdapter;
import com.braroro.jieyayouxuan.ui.model.GoodData;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.*;

public class CusHomeFragmentTest extends AppTest {
    /** J2: the feed shows the server's sections and its 5 recommended goods on one page; refresh and scrolling keep it; goods and category taps open their screens. */
    @Test
    public void feedOpensGoodsAndCategory() {
        MainActivity a = start(MainActivity.class);
        CusHomeFragment f = (CusHomeFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = home(a);
        List<Object> data = ((CusHomeAdapter) rv.getAdapter()).getData();
        // The first four items are lists whose sizes alternate 3, 4, 3, 4.
        for (int k = 0; k < 4; k++) assertEquals(k % 2 == 0 ? 3 : 4, ((List) data.get(k)).size());
        // Position 9, the last of the ten items, holds null.
        assertNull(data.get(9));
        f.onRefresh();
        waitFor(() -> !((SwipeRefreshLayout) f.getView().findViewById(R.id.srl_list)).isRefreshing());
        rv.scrollBy(0, 10000);
        // After the refresh and the scroll the count stays at ten, so no further page is appended.
        assertEquals(10, rv.getAdapter().getItemCount());
        GoodData g = (GoodData) data.get(8);
        rv.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent i = next(a);
        assertEquals(g.getId(), i.getStringExtra("productId"));
        GoodDetailActivity d = start(GoodDetailActivity.class, i);
        waitFor(() -> texts(d.getWindow().getDecorView()).contains(g.getName()));
        rv.scrollBy(0, -10000);
        // Section 1 with n=2 gives row 2/4=0 and cell 2%4=2, the entry that carries category c3.
        cell(rv, 1, 2).performClick();
        i = next(a);
        assertEquals("c3", i.getStringExtra("categoryId"));
        GoodsListActivity l = start(GoodsListActivity.class, i);
        waitFor(() -> ((RecyclerView) l.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        assertTrue(texts(l.getWindow().getDecorView()).contains("艾草暖宫贴"));

        f.onRefresh();
        // Detaches the fragment while the refresh answers are still pending; the wait then gives
        // them 1.5 seconds to arrive at a fragment with no views, which must not throw.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow(); // left before the answers arrived
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end); // they find no views and are dropped
    }

    /** J2: banner, news and menu taps open their Constants.AD_TYPE_* targets. */
    @Test
    @Config(qualifiers = "h800dp")
    public void adTargets() {
        // The 800dp-high configuration keeps the header sections up to index 3 laid out, so their
        // view holders exist for cell.
        MainActivity a = start(MainActivity.class);
        RecyclerView rv = home(a);
        ((ViewPager) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp_ads)).getChildAt(0).performClick();
        assertEquals("p101", target(a, GoodDetailActivity.class).getStringExtra("productId"));
        cell(rv, 2, 0).performClick();
        assertEquals("http://images.example/page/n1.html", target(a, WebActivity.class).getStringExtra("url"));
        cell(rv, 3, 0).performClick();
        // The first menu cell passes an empty categoryId.
        assertEquals("", target(a, GoodsListActivity.class).getStringExtra("categoryId"));
        cell(rv, 3, 3).performClick();
        target(a, LoginActivity.class);
        // This cell and the second news line switch MainActivity's tab instead of starting a
        // screen; the selected state of the cart and inquiry tabs shows which tab was chosen.
        cell(rv, 3, 2).performClick(); // type 6, the demand board
        assertTrue(a.findViewById(R.id.tv_cus_cart).isSelected());
        cell(rv, 2, 1).performClick();
        assertTrue(a.findViewById(R.id.tv_cus_inquiry).isSelected());
    }

    private static RecyclerView home(MainActivity a) {
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        return rv;
    }

    /** The n-th tappable entry of a header section (grid cells row by row, or news lines). */
    private static View cell(RecyclerView rv, int section, int n) {
        ViewGroup v = (ViewGroup) rv.findViewHolderForAdapterPosition(section).itemView;
        // Section 2 is the news block, whose lines sit under ll_news; other sections are grids of
        // four-cell rows, so n=5 gives row 1, cell 1.
        if (section == 2) return ((ViewGroup) v.findViewById(R.id.ll_news)).getChildAt(n);
        return ((ViewGroup) v.getChildAt(n / 4)).getChildAt(n % 4);
    }

    private static Intent target(MainActivity a, Class<?> type) {
        Intent i = next(a);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }
}
