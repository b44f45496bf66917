/*
 * Tests the coupon centre and the my-coupons tabs against the test server. A fresh user claims the
 * first listed coupon, a second tap on it is refused, and the API confirms exactly one owned
 * coupon. MyCouponActivity is then checked for its tab counters and lists, including a tab switch
 * made while another tab's request is still loading.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;

import org.junit.Test;

import static org.junit.Assert.*;

public class CouponListActivityTest extends AppTest {
    /** J19: claim a coupon in the coupon centre (once only), then find it under my unused coupons; a tab tapped while a list loads shows its own list. */
    @Test
    public void claimThenMyCoupons() throws Exception {
        loginAs(newPhone(), null);
        CouponListActivity a = start(CouponListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The centre lists three coupons, and the first view holder must be bound before it can be
        // tapped.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "领取成功".equals(toast()));
        // After the claim, the first row's texts include the claimed label, and tapping the row
        // again only shows a toast.
        waitFor(() -> texts(rv.getChildAt(0)).contains("已领取"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("请勿重复领取", toast());
        // After both taps the server holds exactly one coupon under getMyCoupon(0).
        assertEquals(1, RetrofitUtil.getAPIService().getMyCoupon(0).execute().body().getData().size());

        MyCouponActivity m = start(MyCouponActivity.class);
        RecyclerView list = m.findViewById(R.id.rv_list);
        TextView notUse = m.findViewById(R.id.tv_not_use);
        waitFor(() -> notUse.getText().toString().equals("未使用(1)") && list.getAdapter().getItemCount() == 1);
        assertEquals("已使用(0)", ((TextView) m.findViewById(R.id.tv_had_use)).getText().toString());
        click(m, R.id.tv_had_use);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(m.findViewById(R.id.tv_had_use).isSelected());

        m.findViewById(R.id.tv_out_date).performClick();
        // Calling onClick directly switches back to the unused tab before the expired tab's answer
        // is handled. The list must end with the single unused coupon, not the expired tab's
        // result.
        m.onClick(m.findViewById(R.id.tv_not_use)); // a tap (next frame) before the expired list arrives
        waitFor(() -> !((SwipeRefreshLayout) m.findViewById(R.id.srl_list)).isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
