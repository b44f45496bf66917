/*
 * Tests the cart screen against the test server. Two cart lines are added through the API, then
 * the header button toggles edit mode, where quantities change and the submit button becomes
 * delete. Leaving edit mode saves the quantities, which num reads back from the server. The
 * remaining line is then checked out, and the queued Intent must carry the product, quantity and
 * price that ConfirmOrderActivity reads.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.CartData;
import com.braroro.jieyayouxuan.ui.model.ProductData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class DocCartActivityTest extends AppTest {
    /** J15: cart quantities changed and saved, items deleted, the rest checked out to ConfirmOrderActivity. */
    @Test
    public void changesDeletesAndChecksOut() throws Exception {
        loginAs(newPhone(), null);
        APIService api = RetrofitUtil.getAPIService();
        api.addToCart(Arrays.asList(item("p101", 1), item("p201", 2))).execute();
        DocCartActivity a = start(DocCartActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Nothing is ticked at start, so checkout only shows a toast.
        click(a, R.id.tv_submit);
        assertEquals("请选择商品", toast());

        click(a, R.id.tv_right_text);
        assertEquals("删除", text(a, R.id.tv_submit));
        row(rv, 0, R.id.iv_add_num);
        // Two taps raise p101 from 1 to 3, and leaving edit mode saves the new quantity.
        row(rv, 0, R.id.iv_add_num);
        click(a, R.id.tv_right_text);
        waitFor(() -> num(api, "p101") == 3);
        click(a, R.id.tv_right_text);
        // In edit mode, the ticked row 1 (p201) is deleted by the submit button, which also leaves
        // one line on the server.
        row(rv, 1, R.id.ck_check);
        click(a, R.id.tv_submit);
        waitFor(() -> "删除成功".equals(toast()) && rv.getAdapter().getItemCount() == 1);
        assertEquals(1, api.getCartList().execute().body().size());
        click(a, R.id.tv_right_text);

        click(a, R.id.ck_all);
        // 3 × 19.90 = 59.7.
        assertEquals("¥59.7", text(a, R.id.tv_total_price));
        click(a, R.id.tv_submit);
        Intent it = next(a);
        ProductData p = ((List<ProductData>) it.getSerializableExtra("productDatas")).get(0);
        assertEquals("p101 3 19.90", p.getId() + " " + p.getNum() + " " + p.getPrice());
        ConfirmOrderActivity c = start(ConfirmOrderActivity.class, it);
        // ConfirmOrderActivity accepts the cart's Intent and shows free postage for this order.
        waitFor(() -> "包邮".equals(text(c, R.id.tv_postage)));
    }

    /**
     * Cart lines are keyed by product id through setProductId.
     */
    private static ProductData item(String id, int num) {
        ProductData p = new ProductData();
        p.setProductId(id);
        p.setNum(num);
        return p;
    }

    private static void row(RecyclerView rv, int position, int id) {
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Returns the server's quantity for the product, or 0 when no cart line has it; request errors
     * are rethrown as unchecked RuntimeExceptions.
     */
    private static int num(APIService api, String productId) {
        try {
            for (CartData c : api.getCartList().execute().body()) if (c.getProductId().equals(productId)) return c.getNum();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return 0;
    }

}
