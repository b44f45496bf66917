/*
 * Checks size and quantity selection from a goods detail. SelectSizeActivity is started with the
 * intent the detail sent for a result. The quantity must stay between 1 and the chosen size's
 * stock. Adding to the cart stores the size's own product id on the server. The result is handed
 * back to the detail by hand, and the detail shows the choice.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.CartData;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.*;

public class SelectSizeActivityTest extends AppTest {
    /** J14: choose a size and a quantity within its stock, add to the server cart; the detail shows the choice, the next detail starts at 1. */
    @Test
    public void choosesSizeAndQuantityAndAddsToCart() throws Exception {
        loginAs(newPhone(), null);
        GoodDetailActivity d = start(GoodDetailActivity.class, new Intent().putExtra("productId", "p401"));
        // The size line exists only after the detail loads, so the test waits until the view is
        // non-null.
        waitFor(() -> d.findViewById(R.id.tv_add2cart).isShown() && d.findViewById(R.id.tv_size) != null);
        click(d, R.id.tv_add2cart);
        ShadowActivity.IntentForResult sent = Shadows.shadowOf(d).getNextStartedActivityForResult();
        SelectSizeActivity a = start(SelectSizeActivity.class, sent.intent);
        assertEquals("已选：5片装", text(a, R.id.tv_selected));
        ((ViewGroup) a.findViewById(R.id.fl_size_container)).getChildAt(1).performClick();
        assertEquals("已选：10片装", text(a, R.id.tv_selected));
        assertEquals("库存60件", text(a, R.id.tv_store));
        assertEquals("会员价：¥45.00", text(a, R.id.tv_vip_price));
        // Seventy taps stop at the stock of 60, and seventy taps down stop at 1; two more taps
        // make 3.
        for (int i = 0; i < 70; i++) click(a, R.id.iv_add_num);
        assertEquals("60", text(a, R.id.et_num));
        for (int i = 0; i < 70; i++) click(a, R.id.iv_minuts_num);
        assertEquals("1", text(a, R.id.et_num));
        click(a, R.id.iv_add_num);
        click(a, R.id.iv_add_num);
        click(a, R.id.tv_add2cart);
        waitFor(a::isFinishing);
        assertEquals("宝贝已在购物车等您~", toast());
        List<CartData> cart = RetrofitUtil.getAPIService().getCartList().execute().body();
        assertEquals(1, cart.size());
        // The cart holds p402, the id of the chosen size, not p401 from the detail.
        assertEquals("p402", cart.get(0).getProductId());
        assertEquals(3, cart.get(0).getNum());

        ShadowActivity sa = Shadows.shadowOf(a);
        Shadows.shadowOf(d).receiveResult(sent.intent, sa.getResultCode(), sa.getResultIntent());
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        assertEquals("已选择\"10片装\" 数量：3", text(d, R.id.tv_size));
        // A fresh detail for another product shows a quantity of 1, so the last choice is not
        // carried over.
        GoodDetailActivity next = start(GoodDetailActivity.class, new Intent().putExtra("productId", "p101"));
        waitFor(() -> next.findViewById(R.id.tv_size) != null && text(next, R.id.tv_size).endsWith("数量：1")); // the next product starts at one piece
    }

}
