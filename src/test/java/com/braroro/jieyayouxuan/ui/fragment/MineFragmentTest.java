/*
 * Builds a user's server-side state first, then checks that the mine tab of MainActivity shows
 * that state and that every entry opens the right screen. The state includes a second user signed
 * up with the first user's invite code, an uploaded avatar, a nickname, VIP status, credit, and
 * one unpaid plus one paid order. A final MainActivity leaves the mine page before its order
 * counts arrive, to show the late answers are dropped.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.*;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import static org.junit.Assert.*;

public class MineFragmentTest extends AppTest {
    /** J26: the mine page shows the user's data and order counts from the server, and every link opens its screen. */
    @Test
    public void minePageShowsUserAndOrderCountsAndLinks() throws Exception {
        String phone = newPhone();
        UserData me = loginAs(phone, null);
        // The second sign-up uses me's invite code, which is why the group count reads "1人".
        loginAs(newPhone(), me.getInviteCode());
        APIService api = RetrofitUtil.getAPIService();
        UserParams p = new UserParams();
        p.setPhone(phone);
        p.setPassword(MD5Util.md5(PASSWORD));
        // The previous loginAs switched the session to the second user. Logging in again as me,
        // and storing the result in MyApplication.userData, makes the calls that follow act for
        // me.
        MyApplication.userData = api.login(p).execute().body();
        String img = server.baseUrl() + "oss/jieya/head.png";
        HttpURLConnection c = (HttpURLConnection) new URL(img).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        // The upload has to succeed because the header image set below points at this URL, and the
        // page loads the avatar from it.
        assertEquals(200, c.getResponseCode());
        p = new UserParams();
        p.setNickname("小红");
        p.setHeaderImg(img);
        api.uptUserInfo(p).execute();
        server.makeVip(phone);
        server.credit(phone, 1000);
        // The first order is left unpaid and the second is paid. This gives the single
        // waiting-payment and single waiting-receipt counts checked on the page.
        order(api);
        api.payOrder(order(api)).execute();

        MainActivity a = start(MainActivity.class);
        click(a, R.id.tv_cus_mine);
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString().equals("小红")
                && ((TextView) a.findViewById(R.id.tv_waitpay_num)).getText().toString().equals("1"));
        // The expected points are read from the server after the payment, so the check holds
        // whatever amount the order changed.
        assertEquals("" + api.getUserInfo(me.getId()).execute().body().getIntegral(), ((TextView) a.findViewById(R.id.tv_my_integral)).getText().toString());
        assertEquals(me.getInviteCode(), ((TextView) a.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("1人", ((TextView) a.findViewById(R.id.tv_group_num)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_my_demand).getVisibility());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_waitreceive_num)).getText().toString());
        // Counts of zero hide their badges rather than showing 0.
        for (int id : new int[]{R.id.tv_waitsend_num, R.id.tv_waitcomment_num, R.id.tv_back_num})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());
        // The avatar arrives after the texts, so the test waits for a decoded bitmap separately.
        waitFor(() -> ((ImageView) a.findViewById(R.id.civ_user_pic)).getDrawable() instanceof BitmapDrawable);

        int[] orders = {R.id.ll_all_order, R.id.rl_waitpay, R.id.ll_wait_send, R.id.rl_waitreceive, R.id.rl_waitcomment, R.id.rl_back};
        // Each order entry opens OrderListActivity with status equal to its position in the array:
        // all orders are 0 and refunds are 5.
        for (int k = 0; k < orders.length; k++) {
            click(a, orders[k]);
            Intent i = next(a);
            assertEquals(OrderListActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(k, i.getIntExtra("status", -1));
        }
        Object[][] links = {{R.id.iv_setting, SettingActivity.class}, {R.id.iv_msg, MessageActivity.class},
                {R.id.rl_user_info, UserInfoEditActivity.class}, {R.id.ll_my_integral, MyIntegralActivity.class},
                {R.id.ll_my_change, MyChangeActivity.class}, {R.id.ll_history, GoodHistoryActivity.class},
                {R.id.ll_my_msg, MessageListActivity.class}, {R.id.ll_my_demand, MyDemandListActivity.class},
                {R.id.ll_my_sale, MySalesListActivity.class}, {R.id.ll_invite_code, ShareActivity.class},
                {R.id.ll_my_code, CusCodeActivity.class}};
        for (Object[] l : links) {
            click(a, (Integer) l[0]);
            assertEquals(((Class<?>) l[1]).getName(), next(a).getComponent().getClassName());
        }
        // The invite link is clicked once more to check that its intent also carries type 2.
        click(a, R.id.ll_invite_code);
        assertEquals(2, next(a).getIntExtra("type", 0));

        MainActivity b = start(MainActivity.class);
        b.findViewById(R.id.tv_cus_mine).performClick();
        b.getSupportFragmentManager().executePendingTransactions(); // the page asks for the order counts
        // Index 2 of the manager's fragments is taken to be the mine page.
        b.getSupportFragmentManager().beginTransaction().detach(b.getSupportFragmentManager().getFragments().get(2)).commitNow(); // and is left before they arrive
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end); // they find no badges and are dropped
    }

    private static String order(APIService api) throws Exception {
        ProductData p = new ProductData();
        p.setProductId("p101");
        p.setNum(1);
        SubmitOrderData o = new SubmitOrderData();
        o.setProductList(Collections.singletonList(p));
        return api.submitOrder(o).execute().body().getId();
    }
}
