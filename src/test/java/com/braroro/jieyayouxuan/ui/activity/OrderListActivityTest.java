/*
 * Checks the order lists and the order detail screens against the test server. Orders are created
 * and paid through direct API calls, using balance credited by the server, and then opened in the
 * list or the detail. The detail's buttons are found by label with btn. Results from the password
 * screen are handed back by hand with receiveResult. Each scenario runs on its own newly logged-in
 * user.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.UserParams;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.*;

public class OrderListActivityTest extends AppTest {
    /** J18: the mine page's badges count orders by status and open their list; an unpaid order is cancelled there. */
    @Test
    public void listsOrdersByStatusAndCancels() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        server.credit(phone, 100);
        // p201 is left unpaid and p101 is paid, so one order waits for payment and one waits for
        // receipt; nothing waits to be sent, so that badge is hidden.
        String unpaid = order("p201");
        api().payOrder(order("p101")).execute();
        MainActivity m = start(MainActivity.class);
        click(m, R.id.tv_cus_mine);
        // The badge counts load after the mine tab opens, so the test waits for the first of them
        // before reading the rest.
        waitFor(() -> "1".equals(text(m, R.id.tv_waitpay_num)));
        assertEquals("1", text(m, R.id.tv_waitpay_num));
        assertEquals("1", text(m, R.id.tv_waitreceive_num));
        assertFalse(m.findViewById(R.id.tv_waitsend_num).isShown());
        click(m, R.id.rl_waitpay);
        OrderListActivity a = start(OrderListActivity.class, next(m));
        assertEquals("待付款", text(a, R.id.tv_title));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        // Cancelling asks for confirmation; the positive button of the latest dialog confirms it,
        // and the list then empties.
        byText(rv.getChildAt(0), "取消订单").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "取消订单成功".equals(toast()));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(7, api().getOrderDetail(unpaid).execute().body().getStatus());
    }

    /** J18: a shipped order's detail: logistics, confirm receipt behind the password, evaluate, see the evaluation. */
    @Test
    public void receivesAndEvaluatesAnOrder() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        server.credit(phone, 100);
        api().payOrder(order("p201")).execute();
        // Opens the list for status 3, which after payment holds the one paid order.
        OrderListActivity l = start(OrderListActivity.class, new Intent().putExtra("status", 3));
        RecyclerView rv = l.findViewById(R.id.rv_list);
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        OrderDetailActivity d = detail(next(l), "待收货");
        btn(d, "查看物流");
        Activity g = start(OrderLogisticsActivity.class, next(d));
        waitFor(() -> text(g, R.id.tv_express_name).equals("物流公司：顺丰速运"));
        // The logistics page lists two entries for this order.
        assertEquals(2, ((ViewGroup) g.findViewById(R.id.ll_logs)).getChildCount());

        btn(d, "确认收货");
        Intent req = next(d);
        SurePwdActivity p = start(SurePwdActivity.class, req);
        type(p, R.id.et_pwd, PASSWORD);
        byText(p.getWindow().getDecorView(), "确定").performClick();
        waitFor(p::isFinishing);
        // The password screen's OK result is delivered to the detail by hand; only then does it
        // confirm receipt and show 待评价.
        Shadows.shadowOf(d).receiveResult(req, Activity.RESULT_OK, null);
        waitFor(() -> "确认收货成功".equals(toast()) && text(d, R.id.tv_status).equals("待评价"));

        btn(d, "去评价");
        EvaluateActivity e = start(EvaluateActivity.class, next(d));
        type(e, R.id.et_content, "很好用");
        click(e, R.id.tv_submit);
        waitFor(e::isFinishing);
        assertEquals("评价成功", toast());
        // Reopens the detail from the same orderId, because the status after evaluating is only
        // read on a fresh load.
        OrderDetailActivity d2 = detail(new Intent().putExtra("orderId", d.getIntent().getStringExtra("orderId")), "已完成");
        btn(d2, "查看评价");
        EvaluateActivity s = start(EvaluateActivity.class, next(d2));
        waitFor(() -> text(s, R.id.et_content).equals("很好用"));
        // The evaluation opened from a finished order shows the saved text with the submit button
        // hidden.
        assertFalse(s.findViewById(R.id.tv_submit).isShown());
    }

    /** J18: apply for a return of a received order, then follow it and send the return's tracking number. */
    @Test
    public void returnsGoods() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        server.credit(phone, 100);
        String id = order("p201");
        api().payOrder(id).execute();
        // Confirms receipt directly with empty parameters, so the detail opens straight at 待评价.
        api().sureOrder(id, new UserParams()).execute();
        OrderDetailActivity d = detail(new Intent().putExtra("orderId", id), "待评价");
        btn(d, "申请售后");
        ApplyReturnGoodsActivity r = start(ApplyReturnGoodsActivity.class, next(d));
        // Submitting with no reason must be refused with a toast, before any request is sent.
        byText(r.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请填写退款原因", toast());
        type(r, R.id.et_reason, "尺寸不合适");
        type(r, R.id.et_price, "12.90");
        byText(r.getWindow().getDecorView(), "提交").performClick();
        waitFor(r::isFinishing);
        d = detail(new Intent().putExtra("orderId", id), "退款中");
        btn(d, "退货进度");
        ReturnGoodsActivity g = start(ReturnGoodsActivity.class, next(d));
        ViewGroup logs = g.findViewById(R.id.ll_logs);
        // The return's progress starts with one log entry; after the tracking number is sent there
        // are two, and the newest is at index 0.
        waitFor(() -> logs.getChildCount() == 1);
        assertEquals("退款原因：尺寸不合适", text(g, R.id.tv_reason));
        type(g, R.id.et_express_name, "圆通速递");
        type(g, R.id.et_express_num, "YT123456");
        byText(g.getWindow().getDecorView(), "提交退货信息").performClick();
        waitFor(() -> logs.getChildCount() == 2);
        assertTrue(((TextView) logs.getChildAt(0)).getText().toString().startsWith("已填写退货物流信息"));
    }

    /**
     * Starts the detail and waits for a non-empty status, since the status is filled only after
     * the detail loads.
     */
    private static OrderDetailActivity detail(Intent i, String status) {
        OrderDetailActivity d = start(OrderDetailActivity.class, i);
        waitFor(() -> text(d, R.id.tv_status).length() > 0);
        assertEquals(status, text(d, R.id.tv_status));
        return d;
    }

    private static void btn(Activity a, String label) {
        byText(a.findViewById(R.id.obl_btns), label).performClick();
    }

    private static APIService api() {
        return RetrofitUtil.getAPIService();
    }



}
