/*
 * Checks the payment screen. Balance payment needs the password screen, whose result the test
 * hands back by hand with answer. The pay-way picker's result is returned the same way through
 * choose. The test covers a balance payment that succeeds, one that fails for lack of money, an
 * app wallet that is missing, and the offline instructions page.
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
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.PayData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import static org.junit.Assert.*;

public class SelectPayActivityTest extends AppTest {
    /** J17: pay from the balance behind the password; then the order detail shows the new status. */
    @Test
    public void paysFromTheBalance() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        // A credit of 100 pays the 12.9 order and leaves 87.10, the balance asserted below.
        server.credit(phone, 100);
        String id = order("p201");
        SelectPayActivity a = start(SelectPayActivity.class, new Intent().putExtra("orderId", id).putExtra("totalPrice", "12.9"));
        assertEquals("12.9元", ((TextView) a.findViewById(R.id.tv_money)).getText().toString());
        click(a, R.id.tv_submit);
        Intent req = next(a);
        SurePwdActivity p = start(SurePwdActivity.class, req);
        type(p, R.id.et_pwd, "wrong1");
        byText(p.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "密码不正确".equals(toast()));
        // A wrong password shows the server's message and keeps the password screen open for
        // another try.
        assertFalse(p.isFinishing());
        type(p, R.id.et_pwd, PASSWORD);
        byText(p.getWindow().getDecorView(), "确定").performClick();
        waitFor(p::isFinishing);
        answer(a, req, p);
        waitFor(a::isFinishing);
        assertEquals("支付成功", toast());
        // The payment screen finishes with result code 121 for its caller.
        assertEquals(121, Shadows.shadowOf(a).getResultCode());
        assertEquals("87.10", RetrofitUtil.getAPIService().getUserInfo(MyApplication.userData.getId()).execute().body().getMoney());
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent().putExtra("orderId", id));
        TextView status = d.findViewById(R.id.tv_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals("待收货", status.getText().toString());
    }

    /** J17: a short balance, Alipay and WeChat (stand-ins: not installed) leave the order unpaid; offline, listed as a way, shows the instructions. */
    @Test
    public void otherWaysLeaveTheOrderUnpaid() throws Exception {
        loginAs(newPhone(), null);
        String id = order("p201");
        SelectPayActivity a = start(SelectPayActivity.class, new Intent().putExtra("orderId", id).putExtra("totalPrice", "12.9"));
        click(a, R.id.tv_submit);
        Intent req = next(a);
        SurePwdActivity p = start(SurePwdActivity.class, req);
        type(p, R.id.et_pwd, PASSWORD);
        byText(p.getWindow().getDecorView(), "确定").performClick();
        waitFor(p::isFinishing);
        answer(a, req, p);
        // This user has no credit, so the balance payment is refused.
        waitFor(() -> "余额不足".equals(toast()));

        choose(a, 1);
        assertEquals("支付宝", ((TextView) a.findViewById(R.id.tv_way)).getText().toString());
        click(a, R.id.tv_submit);
        // Alipay cannot be opened, so the payment screen shows a toast and stays open.
        waitFor(() -> "请先安装支付宝钱包".equals(toast()));
        assertFalse(a.isFinishing());
        click(a, R.id.rl_way);
        SelectPayModeActivity m = start(SelectPayModeActivity.class, next(a));
        ListView lv = m.findViewById(R.id.lv_list);
        assertEquals("线下支付", ((PayData) lv.getItemAtPosition(2)).getName());
        // The offline row starts SelectPayOffLineActivity straight from the picker and passes the
        // same orderId along.
        Shadows.shadowOf(lv).performItemClick(2);
        Intent off = next(m);
        assertEquals(SelectPayOffLineActivity.class.getName() + " " + id, off.getComponent().getClassName() + " " + off.getStringExtra("orderId"));
        // Choosing the balance again and submitting closes the screen; the server's status for the
        // order then reads 1.
        choose(a, 0);
        click(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        assertEquals(1, RetrofitUtil.getAPIService().getOrderDetail(id).execute().body().getStatus());

        // The offline page needs the system data the app loads in the background, so the test
        // waits for it first.
        waitFor(() -> MyApplication.mSystemData != null);
        RuntimeEnvironment.setQualifiers("+xxhdpi");
        SelectPayOffLineActivity o = start(SelectPayOffLineActivity.class, new Intent().putExtra("orderId", id));
        WebView web = o.findViewById(R.id.wv_web);
        assertEquals(14, web.getSettings().getDefaultFontSize()); // the WebView scales it for the density itself
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("账号：6222 0000 1234 5678"));
        click(o, R.id.tv_submit);
        assertEquals(id, next(o).getStringExtra("orderId"));
    }

    /**
     * Opens the pay-way picker, taps a row and returns the picker's result to the payment screen.
     */
    private static void choose(SelectPayActivity a, int row) {
        click(a, R.id.rl_way);
        Intent req = next(a);
        SelectPayModeActivity m = start(SelectPayModeActivity.class, req);
        ListView lv = m.findViewById(R.id.lv_list);
        Shadows.shadowOf(lv).performItemClick(row);
        answer(a, req, m);
    }



    /**
     * Forwards from's result code and data to to as the answer to req, then calls waitFor once
     * with a condition that already holds.
     */
    private static void answer(Activity to, Intent req, Activity from) {
        Shadows.shadowOf(to).receiveResult(req, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }
}
