/*
 * Exercises the product detail screen against the test server. The first test checks the header
 * rows for price, VIP price, stock, chosen spec and coupon. It then switches between the detail
 * and review tabs, claims the coupon and follows the share screen. It also goes through the call
 * dialog before and after the phone permission is granted, and checks that an unknown product
 * blocks share and buy. The second test loads a further page of reviews by scrolling. The open
 * helper waits until the name view shows text, and the call helper goes through the confirm
 * dialog.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.GoodDetailAdapter;
import com.braroro.jieyayouxuan.ui.model.ProductData;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;

public class GoodDetailActivityTest extends AppTest {
    /** J13: prices, VIP price, specs, reviews, the coupon claimed once, share and the call dialog; share and buy need a loaded product. */
    @Test
    public void showsProductClaimsCouponSharesAndCalls() throws Exception {
        loginAs(newPhone(), null);
        GoodDetailActivity a = open("p101");
        String head = texts(a.findViewById(R.id.lv_list));
        // Stock is read from the API rather than fixed, so the assertion follows whatever the
        // server holds for p101; the response may list several products, hence the filter by id.
        int stock = RetrofitUtil.getAPIService().getGoodInfo("p101").execute().body().getProduct().stream()
                .filter(p -> p.getId().equals("p101")).findFirst().get().getStockNum();
        // Passing head as the message prints all collected text when one of the fragments is
        // missing.
        assertTrue(head, head.contains("¥19.90\n") && head.contains("会员价：¥15.90") && head.contains("库存 " + stock)
                && head.contains("已选择\"日用245mm 10片\"") && head.contains("可用满50减10优惠券\n点击领取"));
        ListView lv = a.findViewById(R.id.lv_list);
        // The ListView wraps the adapter in a HeaderViewListAdapter because of its header views;
        // unwrapping gives the rows that the tabs swap.
        GoodDetailAdapter ad = (GoodDetailAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        a.findViewById(R.id.tv_detail).performClick();
        // getView is called directly with no recycled view to render position 0 of the detail tab.
        assertTrue(texts(ad.getView(0, null, lv)).contains("JY-W01"));
        a.findViewById(R.id.tv_evaluate).performClick();
        // Reviews arrive asynchronously; two rows mean the review page for p101 has been loaded.
        waitFor(() -> ad.getCount() == 2);
        assertTrue(texts(ad.getView(0, null, lv)).contains("回购第三次了"));

        a.findViewById(R.id.ll_coupon).performClick();
        waitFor(() -> "领取成功".equals(toast()));
        assertEquals("已领取", ((TextView) a.findViewById(R.id.tv_coupon_state)).getText().toString());
        // Exactly one coupon on the server shows the claim was stored once.
        assertEquals(1, RetrofitUtil.getAPIService().getMyCoupon(0).execute().body().getData().size());
        // A freshly opened screen must show the claimed state, so that state comes from the server
        // and not from the first screen's views.
        assertTrue(texts(open("p101").findViewById(R.id.lv_list)).contains("已领取"));

        click(a, R.id.tv_collect);
        // tv_collect starts the share screen; its intent carries type 1 and the loaded product.
        Intent share = next(a);
        assertEquals(1, share.getIntExtra("type", 0));
        assertEquals("0.1cm超薄，棉柔亲肤，瞬吸干爽", ((ProductData) share.getSerializableExtra("datas")).getDescription());
        ShareActivity s = start(ShareActivity.class, share);
        ((GridView) s.findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
        assertEquals("成功了", toast());

        // The call flow reads MyApplication.mSystemData, which is loaded asynchronously, so the
        // test waits for it first.
        waitFor(() -> MyApplication.mSystemData != null);
        call(a);
        // Without the CALL_PHONE permission the confirm only shows a toast and starts nothing.
        assertEquals("确实拨打电话权限", toast());
        Shadows.shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call(a);
        assertEquals("tel:400-800-1234", next(a).getData().toString());

        // For p601 the add-to-cart button is hidden.
        assertEquals(View.GONE, open("p601").findViewById(R.id.tv_add2cart).getVisibility());

        // p0 does not exist on the server, so this screen never gets a product.
        GoodDetailActivity gone = start(GoodDetailActivity.class, new Intent().putExtra("productId", "p0"));
        waitFor(() -> "商品不存在".equals(toast()));
        click(gone, R.id.tv_collect); // share and buy wait for a product
        click(gone, R.id.tv_buy_now);
        // Neither click started an activity.
        assertNull(next(gone));
    }

    /** J13: reviews load more at the bottom of the list, each review once. */
    @Test
    public void reviewsPage() {
        GoodDetailActivity a = open("p401");
        ListView lv = a.findViewById(R.id.lv_list);
        GoodDetailAdapter ad = (GoodDetailAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        a.findViewById(R.id.tv_evaluate).performClick();
        waitFor(() -> ad.getCount() == 10);
        // Scrolling past the ten loaded reviews triggers the next page; idleFor lets the smooth
        // scroll run on the main looper.
        lv.smoothScrollToPosition(10);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> ad.getCount() >= 11);
        // Exactly 11 shows the bottom loaded one more review and none was added twice.
        assertEquals(11, ad.getCount());
        assertTrue(texts(ad.getView(10, null, lv)).contains("贴上很快就热了"));
    }

    /**
     * Starts the screen and blocks until the product name is filled in, which marks the product as
     * loaded.
     */
    private static GoodDetailActivity open(String productId) {
        GoodDetailActivity a = start(GoodDetailActivity.class, new Intent().putExtra("productId", productId));
        waitFor(() -> a.findViewById(R.id.tv_name) != null && ((TextView) a.findViewById(R.id.tv_name)).length() > 0);
        return a;
    }

    /**
     * Opens the call confirm dialog and presses its submit button; the outcome depends on the
     * permission granted at that moment.
     */
    private static void call(GoodDetailActivity a) {
        click(a, R.id.tv_collect2);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialogBase_submit).performClick();
    }
}
