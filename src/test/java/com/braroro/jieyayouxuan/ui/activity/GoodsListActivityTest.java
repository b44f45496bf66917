/*
 * Checks the goods list screen against the test server, started either by keyword or by category.
 * Filtering goes through the popups of the category, sort and price tabs, picked with the pick
 * helper, which reopens a popup until the rows loaded from the server are there. After each pick
 * the test asserts the count and the ids at given positions. It also picks a category while a
 * further page is still loading, loads the next page by scrolling, and ends with a keyword that
 * matches nothing.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.*;

public class GoodsListActivityTest extends AppTest {
    /** J12: goods by keyword or category; the category, sort and price popups change the list, also while a page loads; load more pages by start/rows. */
    @Test
    public void filtersSortsAndPages() {
        GoodsListActivity k = start(GoodsListActivity.class, new Intent().putExtra("keyWord", "卫生巾"));
        waitFor(() -> list(k).getItemCount() == 2);
        assertEquals("卫生巾", ((TextView) k.findViewById(R.id.tv_search_info)).getText().toString());

        // An empty categoryId lists all goods, and the first page holds ten.
        GoodsListActivity a = start(GoodsListActivity.class, new Intent().putExtra("categoryId", ""));
        waitFor(() -> list(a).getItemCount() == 10);
        // Row 3 of the category popup is 暖宫理疗, which holds three goods.
        pick(a, R.id.tv_date, 3);
        assertEquals("暖宫理疗", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        waitFor(() -> list(a).getItemCount() == 3);
        // Row 4 of the sort popup reorders those three so that p1001 comes first and p901 third.
        pick(a, R.id.tv_salenum, 4);
        waitFor(() -> "p1001".equals(list(a).getData().get(0).getId()));
        assertEquals("p901", list(a).getData().get(2).getId());
        // Row 0 goes back to all categories.
        pick(a, R.id.tv_date, 0);
        waitFor(() -> list(a).getItemCount() == 10);
        assertEquals("p601", list(a).getData().get(0).getId());
        ((RecyclerView) a.findViewById(R.id.rv_list)).scrollBy(0, 5000); // the next page is on its way
        a.findViewById(R.id.tv_date).performClick();
        // Once refreshing stops, the list must hold only the category's 3 goods, so the page
        // requested by the scroll must not be appended to it.
        popupList().performItemClick(null, 3, 3); // 暖宫理疗 before it arrives
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.srl_list)).isRefreshing());
        assertEquals(3, list(a).getItemCount());
        // The price sort label replaces the sort tab's text while the category label stays.
        pick(a, R.id.ll_price, 3); // 价格由高到低
        assertEquals("价格由高到低 暖宫理疗", text(a, R.id.tv_salenum) + " " + text(a, R.id.tv_date));
        waitFor(() -> "p901".equals(list(a).getData().get(0).getId()));
        pick(a, R.id.tv_salenum, 4);
        pick(a, R.id.tv_date, 0);
        waitFor(() -> list(a).getItemCount() == 10 && "p601".equals(list(a).getData().get(0).getId()));
        ((RecyclerView) a.findViewById(R.id.rv_list)).scrollBy(0, 5000);
        // With sort and category reset, the scroll loads the next page, which adds a single good,
        // p301, as the eleventh row.
        waitFor(() -> list(a).getItemCount() == 11);
        assertEquals("p301", list(a).getData().get(10).getId());

        GoodsListActivity n = start(GoodsListActivity.class, new Intent().putExtra("keyWord", "没有这种商品"));
        waitFor(() -> n.findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, list(n).getItemCount());
    }

    private static GoodsListAdapter list(GoodsListActivity a) {
        return (GoodsListAdapter) ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter();
    }

    /** Opens the tab's popup, as a user again until the categories from the server are listed, and picks a row. */
    private static void pick(GoodsListActivity a, int tab, int position) {
        waitFor(() -> {
            click(a, tab);
            if (popupList().getCount() > position) return true;
            // The popup's rows come from the server; while there are too few for position, it is
            // dismissed so the next click opens a fresh one.
            Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().dismiss();
            return false;
        });
        // The same index is passed as both position and id.
        popupList().performItemClick(null, position, position);
    }
}
