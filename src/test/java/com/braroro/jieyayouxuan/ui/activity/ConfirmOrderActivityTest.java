/*
 * End-to-end tests of order confirmation against the AppTest server. Each test logs in a fresh
 * phone number and seeds coupons, points or addresses through APIService. It then starts
 * ConfirmOrderActivity from a size-sheet or cart-style Intent and drives it through its views.
 * Child screens (address list, coupon picker) are started from the Intent the activity queued and
 * driven, and answer hands their result code and Intent back to the activity. The server's state
 * is then read through the API to check what the activity sent.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.GoodDetailData;
import com.braroro.jieyayouxuan.ui.model.OrderDetailData;
import com.braroro.jieyayouxuan.ui.model.ProductData;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.*;

public class ConfirmOrderActivityTest extends AppTest {
    /** J16: buy now from the size sheet; add an address, take a coupon, use points up to the balance, leave a note, submit. */
    @Test
    public void confirmsAndSubmitsAnOrder() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        APIService api = RetrofitUtil.getAPIService();
        api.getCoupon("cp1").execute();
        // 1000 points. The assertions below imply 100 points per yuan, since ¥10 of points plus
        // the ¥10 coupon takes ¥59.7 down to ¥39.7.
        server.addIntegral(phone, 1000);
        GoodDetailData g = api.getGoodInfo("p101").execute().body();
        Activity s = start(SelectSizeActivity.class, new Intent().putExtra("good", g).putExtra("product", g.getProduct().get(0)).putExtra("productNum", 1));
        // Three units of the first SKU. DocCartActivityTest shows that SKU at 19.90, so the goods
        // total 3 × 19.90 = ¥59.7, above the coupon's ¥50 minimum.
        type(s, R.id.et_num, "3");
        click(s, R.id.tv_buy_now);
        // The size sheet only queues the Intent; next takes it so ConfirmOrderActivity starts with
        // the same extras.
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, next(s));
        // The account has no address yet, so the new-address row is shown, and submitting must
        // stop at the address check.
        waitFor(() -> a.findViewById(R.id.ll_new_add).isShown());
        click(a, R.id.tv_submit);
        assertEquals("请先选择地址！", toast());

        click(a, R.id.ll_new_add);
        // Kept so answer can pair the address list's result with this request.
        Intent req = next(a);
        AddressListActivity l = start(AddressListActivity.class, req);
        click(l, R.id.tv_right_text);
        type(l, R.id.et_name, "张三");
        type(l, R.id.et_phone, "13900000000");
        type(l, R.id.et_address, "建国路1号");
        ((View) l.findViewById(R.id.tv_area).getParent()).performClick();
        // Confirms the area picker popup with whatever it has preselected.
        byText(Shadows.shadowOf(l.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        byText(l.findViewById(R.id.ll_form), "保存").performClick();
        ViewGroup rows = l.findViewById(R.id.ll_list);
        // Saving reloads the list, and the one new address is its only row.
        waitFor(() -> rows.getChildCount() == 1);
        // Tapping a row sets the address list's result; answer then passes that result back to the
        // confirm screen.
        rows.getChildAt(0).performClick();
        answer(a, req, l);
        assertEquals("收货人：张三", text(a, R.id.tv_name));

        coupon(a);
        assertEquals("卫生巾满50减10元", text(a, R.id.tv_coupon_name));
        // 2000 exceeds the 1000 owned, so the field is cut back to the balance and a toast is
        // shown.
        click(a, R.id.ck_use_integral);
        type(a, R.id.et_use_integral_num, "2000");
        assertEquals("您共拥有1000积分", toast());
        assertEquals("1000", text(a, R.id.et_use_integral_num));
        // 59.7 − 10 (coupon) − 1000 points (¥10) = 39.7.
        assertEquals("¥39.7", text(a, R.id.tv_final_price));
        type(a, R.id.et_msg, "请尽快发货");
        click(a, R.id.tv_submit);
        // Submitting is asynchronous, so the test waits until the pay screen's Intent is queued.
        waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = next(a);
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("39.7", pay.getStringExtra("totalPrice"));
        OrderDetailData o = api.getOrderDetail(pay.getStringExtra("orderId")).execute().body();
        // The server stored the same pay price, the receiver and status 1 for the new order.
        assertEquals("39.70 张三 1", o.getPayPrice() + " " + o.getReceiverName() + " " + o.getStatus());
        // All 1000 points were spent on the order.
        assertEquals(0, api.getUserInfo(MyApplication.userData.getId()).execute().body().getIntegral());
        // Delivers result code 121 for the pay request. The activity then queues the next screen
        // with the same order id and finishes.
        Shadows.shadowOf(a).receiveResult(pay, 121, null);
        assertEquals(o.getId(), next(a).getStringExtra("orderId"));
        assertTrue(a.isFinishing());
    }

    /** J16: a coupon below its minimum is refused; points stop at what the order can absorb and count only while ticked. */
    @Test
    public void keepsCouponMinimumAndPointsLimit() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        RetrofitUtil.getAPIService().getCoupon("cp1").execute();
        server.addIntegral(phone, 5000);
        // p201 alone. The results below show its total is ¥12.9, under the coupon's ¥50 minimum.
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, goods("p201"));
        // Waiting for the coupon hint ensures the coupon data has loaded before the picker is
        // opened.
        waitFor(() -> text(a, R.id.tv_coupon_name).equals("有优惠券可用"));
        coupon(a);
        assertEquals("不能使用", toast());
        // A refused coupon leaves the hint unchanged.
        assertEquals("有优惠券可用", text(a, R.id.tv_coupon_name));
        click(a, R.id.ck_use_integral);
        type(a, R.id.et_use_integral_num, "5000");
        // The cap is the order total in points: ¥12.9 × 100 = 1290, which brings the final price
        // to ¥0.0.
        assertEquals("您最多使用1290积分", toast());
        assertEquals("1290 ¥0.0", text(a, R.id.et_use_integral_num) + " " + text(a, R.id.tv_final_price));
        click(a, R.id.ck_use_integral); // unticked: the points no longer count
        assertEquals("¥12.9", text(a, R.id.tv_final_price));
    }

    /** J16: the server refuses goods not sent to the address's region (14), then goods out of stock (13); the rows say so. */
    @Test
    public void marksGoodsTheServerRefuses() throws Exception {
        loginAs(newPhone(), null);
        APIService api = RetrofitUtil.getAPIService();
        // The two addresses differ only in province, so the region answer depends on which one is
        // chosen.
        api.addAdddress(address("500000", "重庆市")).execute();
        api.addAdddress(address("110000", "北京市")).execute();
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, goods("p401", "p502"));
        // rl_location is shown once an address exists, unlike the new-address row in the first
        // test.
        waitFor(() -> a.findViewById(R.id.rl_location).isShown());
        click(a, R.id.tv_submit);
        waitFor(() -> "该地区不支持配送此商品".equals(toast()));
        // Only row 0 (p401) carries the region notice; row 1 stays hidden.
        assertEquals("该地区不支持配送此商品", notice(a, 0));
        assertNull(notice(a, 1));

        click(a, R.id.rl_location);
        Intent req = next(a);
        AddressListActivity l = start(AddressListActivity.class, req);
        ViewGroup rows = l.findViewById(R.id.ll_list);
        waitFor(() -> rows.getChildCount() == 2);
        // Row 1 is the other address. Switching to it clears the region notice before the next
        // submit.
        rows.getChildAt(1).performClick();
        answer(a, req, l);
        assertNull(notice(a, 0));
        click(a, R.id.tv_submit);
        // With the region accepted, the server's next refusal is for stock, and it marks row 1
        // (p502) alone.
        waitFor(() -> "商品库存不足".equals(toast()));
        assertNull(notice(a, 0));
        assertEquals("商品库存不足", notice(a, 1));
    }

    /** The Intent the cart sends for one of each SKU. */
    private static Intent goods(String... ids) {
        ArrayList<ProductData> l = new ArrayList<>();
        for (String id : ids) {
            ProductData d = new ProductData();
            d.setId(id);
            d.setNum(1);
            l.add(d);
        }
        // An ArrayList is Serializable, so the whole list is stored as one extra under the key the
        // cart uses.
        return new Intent().putExtra("productDatas", l);
    }

    /**
     * Opens the coupon picker from the queued Intent, picks its first row and returns the picker's
     * result. That row is expected to be cp1, the only coupon the user claimed.
     */
    private static void coupon(ConfirmOrderActivity a) {
        click(a, R.id.rl_coupon);
        Intent req = next(a);
        SelectCouponActivity c = start(SelectCouponActivity.class, req);
        ListView lv = c.findViewById(R.id.lv_list);
        // Robolectric's populateItems lays out the ListView's rows, so getChildAt(0) is not null.
        Shadows.shadowOf(lv).populateItems();
        lv.getChildAt(0).performClick();
        answer(a, req, c);
    }

    /**
     * The contact fields are fixed; only the province id and name vary between calls.
     */
    private static AddressData address(String provinceId, String province) {
        AddressData d = new AddressData();
        d.setName("李四");
        d.setPhone("13900000000");
        d.setProvinceId(provinceId);
        d.setProvinceName(province);
        d.setAddress("人民路2号");
        return d;
    }

    /** The out-of-stock/region notice of a product row, or null when hidden. */
    private static String notice(Activity a, int row) {
        ListView lv = a.findViewById(R.id.lv_list);
        // Asks the adapter for a fresh row view rather than reading on-screen children. The notice
        // therefore reflects the adapter's current data even for rows not laid out.
        TextView t = lv.getAdapter().getView(row, null, lv).findViewById(R.id.tv_cannot_buy);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }



    /**
     * Hands the child's result code and Intent to the parent as if the child had finished. waitFor
     * then runs once with a condition already met, so the caller resumes only after that pass.
     */
    private static void answer(Activity to, Intent req, Activity from) {
        Shadows.shadowOf(to).receiveResult(req, Shadows.shadowOf(from).getResultCode(), Shadows.shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }
}
