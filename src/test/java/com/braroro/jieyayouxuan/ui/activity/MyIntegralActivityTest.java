/*
 * Checks the points pages against the test server. Direct API calls first give the user an
 * invitee, a purchase that uses points and a points exchange. The test then checks the ledger in
 * MyIntegralActivity, the exchange list in MyChangeActivity and the exchange detail in
 * OrderIntegralDetailActivity. The detail's results from the password and return screens are
 * handed back with receiveResult, so each step depends on the one before it having landed.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.CusIntegralListAdapter;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.braroro.jieyayouxuan.ui.model.SubmitIntegralOrderData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Collections;

import static org.junit.Assert.*;

public class MyIntegralActivityTest extends AppTest {
    /** J24: ledger with type filter (purchases alone, exchanges alone) and sort, also while a page loads, exchange records, an exchange's detail, confirm receipt and after-sales. */
    @Test
    public void ledgerExchangesAndExchangeDetail() throws Exception {
        String phone = newPhone();
        UserData me = loginAs(phone, null);
        // Registering a second user under me's invite code adds the invite record that shows up
        // later as 邀请好友.
        loginAs(newPhone(), me.getInviteCode());
        server.addIntegral(phone, 1000);
        APIService api = RetrofitUtil.getAPIService();
        UserParams p = new UserParams();
        p.setPhone(phone);
        p.setPassword(MD5Util.md5(PASSWORD));
        api.login(p).execute();
        AddressData ad = new AddressData();
        ad.setName("张三");
        ad.setPhone(phone);
        ad.setAddress("长安街1号");
        api.addAdddress(ad).execute();
        ProductData pd = new ProductData();
        pd.setId("p101");
        pd.setNum(1);
        SubmitOrderData buy = new SubmitOrderData();
        buy.setProductList(Collections.singletonList(pd));
        // Spends 50 points on this purchase, which gives the 50-point deduction record.
        buy.setUseIntegral("50");
        api.submitOrder(buy).execute();
        SubmitIntegralOrderData o = new SubmitIntegralOrderData();
        o.setAddressId(api.getAddressList().execute().body().get(0).getId());
        o.setGoodsId("ig1");
        o.setNum(1);
        api.exchangeIntergralGood(o).execute();
        // Stores the server's current user so the activity starts from the balance left after the
        // purchase and the exchange.
        MyApplication.userData = api.getUserInfo(me.getId()).execute().body();

        MyIntegralActivity a = start(MyIntegralActivity.class);
        CusIntegralListAdapter ledger = (CusIntegralListAdapter) ((RecyclerView) a.findViewById(R.id.integal_recyler)).getAdapter();
        // The ledger loads asynchronously; its three records are the invite, the purchase
        // deduction and the exchange.
        waitFor(() -> ledger.getItemCount() == 3);
        assertEquals("550", ((TextView) a.findViewById(R.id.integal_num)).getText().toString());
        // The default order puts the 500-point record first. Ascending order moves the 50-point
        // deduction to the top and leaves the invite record in the middle.
        assertEquals(500, ledger.getData().get(0).getIntegral());
        pick(a, R.id.saveIV, 3); // 积分由低到高
        waitFor(() -> ledger.getItemCount() == 3 && ledger.getData().get(0).getIntegral() == 50);
        assertEquals("邀请好友", ledger.getData().get(1).getTitle());
        pick(a, R.id.iv_right_image, 1); // 购买商品
        waitFor(() -> ledger.getItemCount() == 1 && ledger.getData().get(0).getTitle().equals("购买商品抵扣"));
        // All records is chosen and then purchases again before that page arrives. Once refreshing
        // stops only the purchase record may remain, so a late page for an earlier filter must not
        // replace the list.
        pick(a, R.id.iv_right_image, 0); // 全部记录: its page is on its way
        a.findViewById(R.id.iv_right_image).performClick();
        popupList().performItemClick(null, 1, 0); // 购买商品 again before it arrives
        waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.swipeV_que)).isRefreshing());
        assertEquals("1 购买商品抵扣", ledger.getItemCount() + " " + ledger.getData().get(0).getTitle());
        // With the exchange filter one record is left, and its contentId is compared with the
        // exchange's orderId below.
        pick(a, R.id.iv_right_image, 2); // 积分兑换
        waitFor(() -> ledger.getItemCount() == 1);

        MyChangeActivity c = start(MyChangeActivity.class);
        // Two refreshes in a row must not append the same page twice.
        c.onRefresh();
        c.onRefresh(); // a reload, then a pull before its page arrives
        RecyclerView rv = c.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Gives a late second response time to arrive, so the count of one is checked after it
        // could land, not before.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(1, rv.getAdapter().getItemCount()); // the record once
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i = next(c);
        String id = i.getStringExtra("orderId");
        assertEquals(ledger.getData().get(0).getContentId(), id);
        OrderIntegralDetailActivity d = start(OrderIntegralDetailActivity.class, i);
        // The buttons appear after the detail loads; the expected text lists the labels in order,
        // each ending in a newline.
        waitFor(() -> texts(d.findViewById(R.id.obl_btns)).equals("查看物流\n确认收货\n"));
        // The code text must be the label followed by exactly eight digits.
        assertTrue(((TextView) d.findViewById(R.id.tv_code)).getText().toString().matches("兑换码：\\d{8}"));
        assertTrue(((TextView) d.findViewById(R.id.tv_logistics)).getText().toString().startsWith("物流信息：顺丰速运 SF"));
        ((ListView) d.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        assertEquals(GoodDetailActivity.class.getName(), next(d).getComponent().getClassName());

        // Confirming receipt goes through the password screen; only the OK result handed back to
        // the detail changes its buttons.
        Intent sure = action(d, "确认收货");
        SurePwdActivity s = start(SurePwdActivity.class, sure);
        type(s, R.id.et_pwd, PASSWORD);
        s.submit(null);
        waitFor(s::isFinishing);
        Shadows.shadowOf(d).receiveResult(sure, Activity.RESULT_OK, null);
        waitFor(() -> texts(d.findViewById(R.id.obl_btns)).equals("申请售后\n再次购买\n"));
        assertEquals("确认收货成功", toast());
        assertEquals(8, api.getExchangeInfo(id).execute().body().getStatus());

        Intent back = action(d, "申请售后");
        ApplyReturnGoodsActivity r = start(ApplyReturnGoodsActivity.class, back);
        type(r, R.id.et_reason, "瓶盖漏水");
        r.submit(null);
        waitFor(r::isFinishing);
        Shadows.shadowOf(d).receiveResult(back, Activity.RESULT_OK, null);
        waitFor(() -> texts(d.findViewById(R.id.obl_btns)).startsWith("取消申请"));
        action(d, "取消申请");
        waitFor(() -> texts(d.findViewById(R.id.obl_btns)).startsWith("申请售后"));
        assertEquals("取消退货申请成功", toast());
    }

    /**
     * Taps the button, then the row at zero-based position item in the list popupList returns.
     */
    private static void pick(Activity a, int button, int item) {
        click(a, button);
        popupList().performItemClick(null, item, 0);
    }

    /** Taps the order button with that text; returns the Intent it started, if any. */
    private static Intent action(Activity a, String text) {
        ViewGroup btns = a.findViewById(R.id.obl_btns);
        // Clicks every child whose label matches. Each child is cast to TextView, so a child of
        // another type throws.
        for (int k = 0; k < btns.getChildCount(); k++) {
            View b = btns.getChildAt(k);
            if (((TextView) b).getText().toString().equals(text)) b.performClick();
        }
        return next(a);
    }
}
