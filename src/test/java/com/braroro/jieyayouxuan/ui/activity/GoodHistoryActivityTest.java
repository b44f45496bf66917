/*
 * Checks the browsing history end to end. Opening two product detail screens records the visits,
 * and the mine tab of the main screen leads to the history screen, which lists both. Clearing the
 * history empties the list, shows the empty view and brings the server's total to zero.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;

import org.junit.Test;

import static org.junit.Assert.*;

public class GoodHistoryActivityTest extends AppTest {
    /** J20: the goods viewed in the detail screen are listed in the browsing history (mine page), and cleared. */
    @Test
    public void viewedGoodsListedAndCleared() throws Exception {
        loginAs(newPhone(), null);
        for (String id : new String[]{"p201", "p301"}) {
            GoodDetailActivity d = start(GoodDetailActivity.class, new Intent().putExtra("productId", id));
            // Waiting for each product's name makes sure the visit has loaded before the next
            // screen opens.
            waitFor(() -> texts(d.getWindow().getDecorView()).contains(id.equals("p201") ? "纯棉透气护垫" : "温和私处护理液"));
        }
        MainActivity m = start(MainActivity.class);
        click(m, R.id.tv_cus_mine);
        click(m, R.id.ll_history);
        Intent i = next(m);
        assertEquals(GoodHistoryActivity.class.getName(), i.getComponent().getClassName());
        GoodHistoryActivity a = start(GoodHistoryActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Exactly two rows: one per visited product, with no duplicate.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        waitFor(() -> texts(rv).contains("温和私处护理液"));

        click(a, R.id.tv_right_text);
        waitFor(() -> "清空成功".equals(toast()));
        // The list empties locally right after the success toast.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_result).getVisibility());
        // The server agrees that nothing is left.
        assertEquals(0, RetrofitUtil.getAPIService().getBrowsingHistoryList("0").execute().body().getTotal());
    }
}
