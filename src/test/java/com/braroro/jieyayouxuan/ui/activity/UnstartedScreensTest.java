/*
 * Exercises a series of screens one test at a time: the news and question lists, the logistics
 * message list, the copy of the login screen, the picture viewer and a few plain screens. Most
 * tests start a screen and wait for known server text to appear. The offline case swaps the
 * base-URL system property and restores it in a finally block. The logistics test seeds an order
 * and a chat message through APIService and EMClient before starting its screen.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.SubmitIntegralOrderData;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

public class UnstartedScreensTest extends AppTest {
    /** J35: NewsListActivity shows the server's news; without a network its spinner stops. */
    @Test
    public void newsListShowsServerNews() throws Exception {
        NewsListActivity a = start(NewsListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Asks the server for the total directly, so the wait expects min(total, 10): a first page
        // holds at most ten rows, so 23 news give 10 rows and 4 news give 4.
        int total = RetrofitUtil.getAPIService().getNewsList("", 0).execute().body().getTotal();
        waitFor(() -> rv.getAdapter().getItemCount() == Math.min(total, 10));
        assertTrue(texts(a.getWindow().getDecorView()).startsWith("新闻列表\n经期饮食要注意什么？"));

        String url = System.getProperty("jieyayouxuan.baseUrl");
        // Nothing normally listens on port 1 of the loopback address, so the request fails fast
        // and the error toast path runs.
        System.setProperty("jieyayouxuan.baseUrl", "http://127.0.0.1:1/v1/"); // no network
        try {
            NewsListActivity off = start(NewsListActivity.class);
            waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
            assertFalse(((SwipeRefreshLayout) off.findViewById(R.id.srl_list)).isRefreshing());
        } finally {
            System.setProperty("jieyayouxuan.baseUrl", url);
        }
    }

    /** J35: AskQuesListActivity (MainActivity's button to it stays hidden) lists the server's common questions. */
    @Test
    public void askListShowsQuestions() {
        AskQuesListActivity a = start(AskQuesListActivity.class);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("暖宫贴能直接贴在皮肤上吗？"));
    }

    /** J35: MessLogisticsListActivity marks the logistics conversation read, lists a shipment, a row opens its logistics; pages by start. */
    @Test
    public void logisticsMessagesOpenTheShipment() throws Exception {
        String phone = newPhone(), sys = "13896efd41d211e6977a408d5c2f86e6";
        loginAs(phone, null);
        // Credits points so the point-goods exchange below can be placed.
        server.addIntegral(phone, 500);
        APIService api = RetrofitUtil.getAPIService();
        // An empty address is added so the order has an address id to use.
        api.addAdddress(new AddressData()).execute();
        SubmitIntegralOrderData o = new SubmitIntegralOrderData();
        o.setAddressId(api.getAddressList().execute().body().get(0).getId());
        o.setGoodsId("ig1");
        o.setNum(1);
        api.exchangeIntergralGood(o).execute();
        // A text message arrives from the conversation id held in sys, so the list screen has an
        // unread conversation to mark read.
        EMClient.getInstance().chatManager().receiveMessage(new EMMessage(EMMessage.Type.TXT, EMMessage.ChatType.Chat, sys, phone, new EMTextMessageBody("发货")));
        MessLogisticsListActivity a = start(MessLogisticsListActivity.class);
        // Checked right after start, so the read mark happens during the screen's setup.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(sys).getUnreadMsgCount());
        RecyclerView rv = a.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(texts(rv).contains("订单已发货"));
        rv.findViewById(R.id.imageV_logisticsClick).performClick();
        // Takes the started intent from the application's shadow rather than from the activity.
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderLogisticsActivity l = start(OrderLogisticsActivity.class, i);
        waitFor(() -> texts(l.getWindow().getDecorView()).contains("快递员已揽收"));

        server.addIntegral(phone, 5000);
        // Ten more exchanges make eleven shipments, one more than the ten-row first page.
        for (int k = 0; k < 10; k++) api.exchangeIntergralGood(o).execute();
        MessLogisticsListActivity b = start(MessLogisticsListActivity.class);
        RecyclerView more = b.findViewById(R.id.rv_list);
        waitFor(() -> more.getAdapter().getItemCount() >= 10);
        more.smoothScrollBy(0, 20000); // the second page of the eleven shipments
        // Idling the main looper for three seconds lets the scroll settle and the next page load,
        // which must add exactly the eleventh row.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> more.getAdapter().getItemCount() >= 11);
        assertEquals(11, more.getAdapter().getItemCount());
    }

    /** J35: LoginActivityCopy refuses an unknown account, registers with the SMS code, is then logged in and opens the main page. */
    @Test
    public void loginCopyRegistersAndLogsIn() {
        String phone = newPhone();
        // recreate() rebuilds the screen; the fragment count must still be 2, so its fragments are
        // not added a second time.
        ActivityController<LoginActivityCopy> r = Robolectric.buildActivity(LoginActivityCopy.class).setup().recreate();
        assertEquals(2, r.get().getSupportFragmentManager().getFragments().size());
        r.pause().stop().destroy();
        LoginActivityCopy a = start(LoginActivityCopy.class);
        View login = a.login.getView(), regi = a.regin.getView();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // A phone that has not been registered must fail to log in before registration.
        waitFor(() -> "登录失败".equals(toast()));
        click(a, R.id.tv_login_regi);
        assertTrue(regi.isShown() && !login.isShown());
        ((TextView) regi.findViewById(R.id.et_phone)).setText(phone);
        regi.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> "验证码发送成功".equals(toast()));
        ((TextView) regi.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        ((TextView) regi.findViewById(R.id.et_pwd)).setText(PASSWORD);
        regi.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "登录成功".equals(toast()));
        assertEquals(phone, MyApplication.userData.getPhone());
        Intent i = next(a);
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("needFinishOther", false) && a.isFinishing());
        // Logs the chat client in so that a new LoginActivityCopy goes straight to MainActivity
        // and finishes; the logout at the end undoes this for later tests.
        EMClient.getInstance().login(MyApplication.userData.getId(), "", new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        });
        LoginActivityCopy again = start(LoginActivityCopy.class);
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
        EMClient.getInstance().logout(true, null);
    }

    /** J35: GirlActivity shows the picture its "url" extra names. */
    @Test
    public void girlShowsTheBigPicture() throws Exception {
        File f = File.createTempFile("big", ".png");
        // A 37-pixel-wide image lets the wait below tell the loaded bitmap apart from any other
        // drawable.
        ImageIO.write(new BufferedImage(37, 21, BufferedImage.TYPE_INT_RGB), "png", f);
        GirlActivity a = start(GirlActivity.class, new Intent().putExtra("url", f.getPath()));
        // The picture view is the first child of the content container.
        ImageView v = (ImageView) ((android.view.ViewGroup) a.findViewById(R.id.content_girl_activity)).getChildAt(0);
        waitFor(() -> v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 37);
        assertEquals("图片详情", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }

    /** J35: CaserInfoActivity shows its grid of six pictures, StartEUIActivity the app's name; the WeChat callbacks close. */
    @Test
    public void plainScreensShowAndClose() {
        CaserInfoActivity c = start(CaserInfoActivity.class);
        // getChildCount counts only the cells laid out, so all six must fit in the grid.
        assertEquals(6, ((GridView) c.findViewById(R.id.gridV_quegridView)).getChildCount());
        assertEquals("详情页", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("解压优选\n", texts(start(StartEUIActivity.class).getWindow().getDecorView()));
        // Both WeChat callback classes finish at once when started with a plain intent.
        assertTrue(start(com.braroro.jieyayouxuan.wxapi.WXEntryActivity.class).isFinishing());
        assertTrue(start(com.braroro.jieyayouxuan.ui.share.WXEntryActivity.class).isFinishing());
    }
}
