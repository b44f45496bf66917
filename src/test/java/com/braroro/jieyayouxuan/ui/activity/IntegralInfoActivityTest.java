/*
 * Checks exchanging a points good. The detail helper opens good ig1 and checks that its HTML
 * description reaches the WebView unchanged. With too few points the exchange button is disabled;
 * after the test server adds points and the cached user is refreshed, the button opens the confirm
 * screen. There the test checks that an address is required, supplies one through a faked activity
 * result, changes the quantity, submits and checks the points left on the server. Finally it opens
 * a missing good, and a confirm screen whose address list fails after logout.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.AddressData;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.*;

public class IntegralInfoActivityTest extends AppTest {
    /** J23: a points good can be exchanged only with enough points; confirm with address and quantity; the points go down; a good that failed to load, or an address list that failed, breaks nothing. */
    @Test
    public void exchangeNeedsPointsAndAddress() throws Exception {
        String phone = newPhone();
        String uid = loginAs(phone, null).getId();
        APIService api = RetrofitUtil.getAPIService();
        TextView give = detail().findViewById(R.id.nowGive);
        assertEquals("积分不足，无法兑换", give.getText().toString());
        assertFalse(give.isEnabled());

        server.addIntegral(phone, 1200);
        // The detail screen decides from the cached MyApplication.userData, so the cached user is
        // refreshed after the server adds points.
        MyApplication.userData = api.getUserInfo(uid).execute().body();
        IntegralInfoActivity a = detail();
        assertEquals("立刻兑换", ((TextView) a.findViewById(R.id.nowGive)).getText().toString());
        click(a, R.id.nowGive);
        // Exchanging closes the detail screen and starts the confirm screen.
        assertTrue(a.isFinishing());
        IntegralInfoConfirmActivity c = start(IntegralInfoConfirmActivity.class, next(a));
        TextView total = c.findViewById(R.id.tv_total_price);
        // 500 is the points price of one unit.
        waitFor(() -> total.getText().toString().equals("500"));
        click(c, R.id.tv_submit);
        assertEquals("请先选择地址！", toast());

        AddressData ad = new AddressData();
        ad.setName("张三");
        ad.setPhone(phone);
        ad.setProvinceName("浙江省");
        ad.setCityName("杭州市");
        ad.setDistrictName("西湖区");
        ad.setAddress("文三路1号");
        // The address is created through the API, then handed to the confirm screen as if it had
        // been picked in the address list.
        api.addAdddress(ad).execute();
        click(c, R.id.ll_new_add);
        Shadows.shadowOf(c).receiveResult(next(c), Activity.RESULT_OK,
                new Intent().putExtra("addressData", api.getAddressList().execute().body().get(0)));
        assertEquals("收货人：张三", ((TextView) c.findViewById(R.id.tv_name)).getText().toString());
        // numjian raises the quantity to 2 here, so the total doubles: 2 × 500 = 1000.
        click(c, R.id.numjian);
        assertEquals("2", ((TextView) c.findViewById(R.id.tvNum)).getText().toString());
        assertEquals("1000", total.getText().toString());
        click(c, R.id.tv_submit);
        waitFor(() -> "兑换成功！".equals(toast()));
        assertTrue(c.isFinishing());
        // 1200 added minus 1000 spent leaves 200.
        assertEquals(200, api.getUserInfo(uid).execute().body().getIntegral());

        // ig0 does not exist, and the server answers with 记录不存在.
        IntegralInfoActivity none = start(IntegralInfoActivity.class, new Intent().putExtra("productId", "ig0"));
        waitFor(() -> "记录不存在".equals(toast()));
        click(none, R.id.nowGive); // no good to exchange
        assertNull(next(none));
        // After logout the confirm screen's address request is refused, yet changing the quantity
        // still works.
        api.logout().execute();
        IntegralInfoConfirmActivity e = start(IntegralInfoConfirmActivity.class, new Intent().putExtra("goodData", api.getIntergralGood("ig1").execute().body()));
        waitFor(() -> "请先登录".equals(toast())); // the address list fails
        click(e, R.id.numjian);
        assertEquals("2", ((TextView) e.findViewById(R.id.tvNum)).getText().toString());
    }

    /**
     * Opens good ig1, waits for its name, scrolls to the description row so that its view is
     * created, checks the HTML handed to loadDataWithBaseURL, and returns the screen for further
     * checks.
     */
    private static IntegralInfoActivity detail() {
        IntegralInfoActivity a = start(IntegralInfoActivity.class, new Intent().putExtra("productId", "ig1"));
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("真空保温杯 350ml"));
        ((ListView) a.findViewById(R.id.lv_list)).setSelection(1); // down to the description:
        waitFor(() -> a.findViewById(R.id.tv_content) != null); // the good's HTML reaches it as text, with no URL decoding of % or #
        assertEquals("<p>316不锈钢内胆，保温12小时。</p>", Shadows.shadowOf((WebView) a.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data);
        return a;
    }
}
