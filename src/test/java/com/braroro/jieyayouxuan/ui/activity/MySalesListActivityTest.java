/*
 * Checks the three-level sales team. A chain of four users is built, each invited by the one
 * before, and the second user buys goods so the points earned can be matched later. The test then
 * browses the team as the first user from level one down to level three. Direct calls act for
 * whichever user login last stored, so the order of the login calls matters.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class MySalesListActivityTest extends AppTest {
    /** J28: the sales team over three levels of invited members, and a member's purchases with the points each earned. */
    @Test
    public void teamLevelsAndPurchases() throws Exception {
        // Invites chain a to b, b to c and c to d, so from a's side b is level one, c level two
        // and d level three.
        String pa = newPhone(), pb = newPhone();
        UserData a = loginAs(pa, null);
        UserData b = loginAs(pb, a.getInviteCode());
        UserData c = loginAs(newPhone(), b.getInviteCode());
        UserData d = loginAs(newPhone(), c.getInviteCode());
        APIService api = RetrofitUtil.getAPIService();
        // Acts as b: the credit pays for two of p101, and the first contentType 1 ledger record
        // gives the points that purchase earned.
        login(api, pb);
        server.credit(pb, 1000);
        ProductData p = new ProductData();
        p.setProductId("p101");
        p.setNum(2);
        SubmitOrderData o = new SubmitOrderData();
        o.setProductList(Collections.singletonList(p));
        api.payOrder(api.submitOrder(o).execute().body().getId()).execute();
        Map<String, String> q = new HashMap<>();
        q.put("contentType", "1");
        int earned = api.getIntegralList(q).execute().body().getData().get(0).getIntegral();
        // Switches back to a, whose team the activities show.
        login(api, pa);

        MySalesListActivity s = start(MySalesListActivity.class);
        // Each level holds exactly one member, so all three counts are 1.
        assertEquals("一级1人，二级1人，三级1人", ((TextView) s.findViewById(R.id.tv_nums)).getText().toString());
        RecyclerView rv = waitRows(s, 1);
        // b's row shows b's name and b's own single invitee.
        assertEquals(b.getNickname() + "\n1人\n", texts(rv.getChildAt(0)));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        MySalesLevelActivity l2 = start(MySalesLevelActivity.class, next(s));
        RecyclerView rv2 = waitRows(l2, 2);
        assertTrue(texts(rv2.getChildAt(1)).startsWith(c.getNickname()));
        // Row 0's user area opens a purchase list whose only row must show the points b earned, so
        // row 0 is b's.
        rv2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_user_info).performClick();
        BuyListActivity buys = start(BuyListActivity.class, next(l2));
        RecyclerView rvb = waitRows(buys, 1);
        assertTrue(texts(rvb.getChildAt(0)).matches("购买商品\n.+\n\\+" + earned + "积分\n"));
        // Tapping the whole of row 1, c's row, opens level three.
        rv2.findViewHolderForAdapterPosition(1).itemView.performClick();

        MySalesLevelThreeActivity l3 = start(MySalesLevelThreeActivity.class, next(l2));
        RecyclerView rv3 = waitRows(l3, 2);
        assertTrue(texts(rv3.getChildAt(1)).startsWith(d.getNickname()));
        // d's row must open d's purchases, with d's id passed as userId; d bought nothing, so the
        // empty view shows.
        rv3.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = next(l3);
        assertEquals(BuyListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(d.getId(), i.getStringExtra("userId"));
        BuyListActivity none = start(BuyListActivity.class, i);
        waitFor(() -> none.findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
    }

    /**
     * Unlike a plain login call, this stores the returned user in MyApplication.userData as well.
     */
    private static void login(APIService api, String phone) throws Exception {
        UserParams p = new UserParams();
        p.setPhone(phone);
        p.setPassword(MD5Util.md5(PASSWORD));
        MyApplication.userData = api.login(p).execute().body();
    }

    /**
     * Waits for both the adapter count and the laid-out children to reach n, so getChildAt and
     * findViewHolderForAdapterPosition return bound rows.
     */
    private static RecyclerView waitRows(android.app.Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return rv;
    }
}
