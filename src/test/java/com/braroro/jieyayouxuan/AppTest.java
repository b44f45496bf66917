package com.braroro.jieyayouxuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.ProductData;
import com.braroro.jieyayouxuan.ui.model.SubmitOrderData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;

import stubserver.BackendServer;

import static org.junit.Assert.assertTrue;

/** Base of the job tests: the backend replacement runs in-process and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** One server for all the tests that share a sandbox; its state carries over, so each test uses new phones. */
    protected static BackendServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = BackendServer.start();
        System.setProperty("jieyayouxuan.baseUrl", server.baseUrl() + "v1/");
        System.setProperty("jieyayouxuan.ossEndpoint", server.baseUrl() + "oss");
    }

    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Registers a new user (optionally under an inviter's code) through the app's API and logs in as it. */
    public static UserData loginAs(String phone, String inviteCode) throws Exception {
        APIService api = RetrofitUtil.getAPIService();
        UserParams p = new UserParams();
        p.setPhone(phone);
        p.setType("1");
        api.getCode(p).execute();
        p.setPassword(MD5Util.md5(PASSWORD));
        p.setCode(server.smsCode(phone));
        p.setInviteCode(inviteCode);
        api.register(p).execute();
        MyApplication.userData = api.login(p).execute().body();
        return MyApplication.userData;
    }

    public static final String PASSWORD = "abc123";

    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void loggedOut() {
        MyApplication.userData = null;
    }

    /** Screens a test opened are closed after it, as on a device, so none of them hears later tests' events. */
    @After
    public void closeScreens() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 200; System.currentTimeMillis() < end; Thread.sleep(10))
            Shadows.shadowOf(Looper.getMainLooper()).idle(); // answers still on their way arrive first
        for (ActivityController<?> c : started) {
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        started.clear();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** The Intent that the activity started last, or null. */
    public static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Every text shown in a view tree, one a line. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The list of the popup shown last (the screens' type, sort and filter popups). */
    public static AbsListView popupList() {
        return (AbsListView) ((ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view in the tree whose text is exactly this, or null. */
    public static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Submits a one-piece order of the product through the app's API (the user needs an address); returns its id. */
    public static String order(String productId) throws Exception {
        ProductData d = new ProductData();
        d.setId(productId);
        d.setNum(1);
        SubmitOrderData o = new SubmitOrderData();
        o.setProductList(Collections.singletonList(d));
        return RetrofitUtil.getAPIService().submitOrder(o).execute().body().getId();
    }
}
