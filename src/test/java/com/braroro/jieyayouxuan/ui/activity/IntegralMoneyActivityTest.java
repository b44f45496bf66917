/*
 * Walks the points cash-out flow from the my-points screen. After the test server credits 2000
 * points and the cached user is refreshed, the loop presses submit with each field still empty in
 * turn. Each press must toast the message for the first missing field, so the order of the checks
 * is fixed. Amounts above the balance, including one beyond int range, are refused. A full submit
 * closes the screen with result 117, lowers the points both locally and on the server, and adds a
 * ledger entry that the my-points list shows once the result is delivered.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.adapter.CusIntegralListAdapter;
import com.braroro.jieyayouxuan.ui.model.IntegralListItemData;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class IntegralMoneyActivityTest extends AppTest {
    /** J25: cash out points through each check in order, the ledger afterwards, the rules page. */
    @Test
    public void cashOutPointsAndRules() throws Exception {
        String phone = newPhone();
        String id = loginAs(phone, null).getId();
        server.addIntegral(phone, 2000);
        APIService api = RetrofitUtil.getAPIService();
        // The screens read points from MyApplication.userData, so it is reloaded after the server
        // credit.
        MyApplication.userData = api.getUserInfo(id).execute().body();
        MyIntegralActivity m = start(MyIntegralActivity.class);
        click(m, R.id.moneytv);
        Intent i = next(m);
        IntegralMoneyActivity a = start(IntegralMoneyActivity.class, i);
        assertEquals("2000", ((TextView) a.findViewById(R.id.tv_my_integral)).getText().toString());

        int[] fields = {R.id.et_integral, R.id.et_name, R.id.et_receiver_bank, R.id.et_open_bank, R.id.et_bank_number};
        String[] values = {"1500", "张三", "工商银行", "北京朝阳支行", "6222000012345678"};
        String[] checks = {"请输入提现的积分数量", "请输入您的姓名", "请输入银行名称", "请输入开户行", "请输入账号"};
        // On pass k, fields k to 4 are still empty, so the toast names field k; then field k is
        // filled before the next pass.
        for (int k = 0; k < fields.length; k++) {
            click(a, R.id.tv_submit);
            assertEquals(checks[k], toast());
            if (k == 0) {
                type(a, R.id.et_integral, "2001");
                click(a, R.id.tv_submit);
                assertEquals("输入提现的积分数量不能多于您的积分", toast());
                // 99999999999 is larger than an int can hold; it must still be refused with the
                // same message.
                type(a, R.id.et_integral, "99999999999");
                click(a, R.id.tv_submit);
                assertEquals("输入提现的积分数量不能多于您的积分", toast());
            }
            type(a, fields[k], values[k]);
        }
        click(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        assertEquals("兑换成功", toast());
        // 117 is the result code that is replayed below to the my-points screen.
        assertEquals(117, Shadows.shadowOf(a).getResultCode());
        // 2000 − 1500 = 500, both in the cached user and on the server.
        assertEquals(500, MyApplication.userData.getIntegral());
        assertEquals(500, api.getUserInfo(id).execute().body().getIntegral());
        // Ledger query: first page, contentType 4, sort 1; its first entry must be this cash-out.
        Map<String, String> q = new HashMap<>();
        q.put("start", "0");
        q.put("contentType", "4");
        q.put("sort", "1");
        IntegralListItemData e = api.getIntegralList(q).execute().body().getData().get(0);
        assertEquals("积分提现 1500", e.getTitle() + " " + e.getIntegral());
        // Delivers result 117 to the my-points screen, after which its ledger shows the cash-out.
        Shadows.shadowOf(m).receiveResult(i, 117, null);
        CusIntegralListAdapter ledger = (CusIntegralListAdapter) ((RecyclerView) m.findViewById(R.id.integal_recyler)).getAdapter();
        waitFor(() -> ledger.getItemCount() == 1 && ledger.getData().get(0).getTitle().equals("积分提现"));

        click(a, R.id.tv_right_text);
        WebContentActivity w = start(WebContentActivity.class, next(a));
        assertEquals("提现规则", ((TextView) w.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Shadows.shadowOf((WebView) w.findViewById(R.id.wv_web)).getLastLoadDataWithBaseURL().data.contains("100积分可提现1元"));
    }
}
