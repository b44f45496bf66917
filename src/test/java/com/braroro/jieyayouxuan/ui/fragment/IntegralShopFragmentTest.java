/*
 * Points-mall test: it runs shop with the app city set to 杭州 (330100) and restores the static city
 * afterwards, even on failure. shop reads the adapter's live data list, in which entry 0 is the
 * banner list, the goods follow, and a trailing null marks the end of the data. It steps through a
 * page load, a sort, a category pick and a login gate, and checks the list's size and contents
 * after each.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.IntegralInfoActivity;
import com.braroro.jieyayouxuan.ui.activity.LoginActivity;
import com.braroro.jieyayouxuan.ui.activity.MainActivity;
import com.braroro.jieyayouxuan.ui.adapter.IntegralShopAdapter;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class IntegralShopFragmentTest extends AppTest {
    /** J22: points mall of the chosen city: banners, goods, load more to the footer, points sort, category; a good needs a login. */
    @Test
    public void goodsByCitySortAndCategory() throws Exception {
        String id = MyApplication.mCityId, name = MyApplication.mCityName;
        MyApplication.mCityId = "330100";
        MyApplication.mCityName = "杭州";
        try {
            // shop runs after the city is changed because the fragment reads the city when it is
            // created.
            shop();
        } finally {
            MyApplication.mCityId = id;
            MyApplication.mCityName = name;
        }
    }

    private void shop() throws Exception {
        MainActivity m = start(MainActivity.class);
        click(m, R.id.tv_cus_inquiry);
        assertEquals("杭州", ((TextView) m.findViewById(R.id.tv_left_text)).getText().toString());
        View v = null;
        for (Object f : m.getSupportFragmentManager().getFragments()) if (f instanceof IntegralShopFragment) v = ((IntegralShopFragment) f).getView();
        RecyclerView rv = v.findViewById(R.id.rv_list);
        // d is the adapter's own list rather than a copy, so waitFor sees every reload.
        List<Object> d = ((IntegralShopAdapter) rv.getAdapter()).getData();
        // Eleven entries are the banner list plus a first page of 10 goods.
        waitFor(() -> d.size() == 11);
        assertEquals(2, ((List<?>) d.get(0)).size());
        assertNotNull(d.get(10));
        rv.scrollBy(0, 20000);
        // The second page adds one good and the null end marker: 11 + 1 + 1 = 13, with the null at
        // index 12.
        waitFor(() -> d.size() == 13);
        assertNull(d.get(12));

        pick(v, R.id.tv_salenum, 2);
        // Sort option 2 reloads from the first page. The list is back to 11 entries, ordered by
        // points as read at indices 1 and 3.
        waitFor(() -> d.size() == 11 && ((IntegralGoodData) d.get(1)).getIntegral() == 350);
        assertEquals(450, ((IntegralGoodData) d.get(3)).getIntegral());
        pick(v, R.id.tv_date, 3);
        // Category option 3 gives the banner entry, 5 goods and the end marker, which sits at
        // index 6.
        waitFor(() -> d.size() == 7 && d.get(6) == null);
        assertEquals("杭州 艾灸调理体验券", ((IntegralGoodData) d.get(1)).getTitle());

        // Without a session the good opens LoginActivity. After loginAs, the same row opens the
        // detail screen for ig6.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), next(m).getComponent().getClassName());
        loginAs(newPhone(), null);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = next(m);
        assertEquals(IntegralInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("ig6", i.getStringExtra("productId"));

        // Index 1 of the manager's fragments must be the shop fragment, or the cast fails.
        IntegralShopFragment s = (IntegralShopFragment) m.getSupportFragmentManager().getFragments().get(1);
        s.onRefresh();
        m.getSupportFragmentManager().beginTransaction().detach(s).commitNow(); // left before the answers arrived
        // The 1.5 s of wall time lets the refresh answers come back after the detach. The test
        // passes only if handling them throws nothing.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end); // they find no views and are dropped
    }

    private static void pick(View v, int id, int position) {
        v.findViewById(id).performClick();
        AbsListView l = popupList();
        // Unlike a null view, a real row view from the popup's adapter is passed to the click. No
        // looper idle follows, so the callers wait with waitFor.
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
    }
}
