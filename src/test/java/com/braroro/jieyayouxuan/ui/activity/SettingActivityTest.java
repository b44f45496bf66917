/*
 * Walks through the settings screen against the test server. Each row is opened with open, which
 * starts whatever activity the tap launched. Confirm dialogs are answered with dialog, and buttons
 * are pressed by their label. The password change in settings must come before the phone change,
 * because the phone dialog then needs new789.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {
    /** J8: cache size, feedback, push switch, about, call, new password, new phone behind the password dialog, log out. */
    @Test
    public void settings() throws Exception {
        String id = loginAs(newPhone(), null).getId(), phone = newPhone();
        // Puts 2048 bytes in the image cache, which the screen shows as 2048 / 1024 = 2.00KB.
        File cache = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), "com.braroro.jieyayouxuan/image/cache");
        Files.write(new File(cache, "img").toPath(), new byte[2048]);
        SettingActivity a = start(SettingActivity.class);
        waitFor(() -> "2.00KB".equals(text(a, R.id.tv_cache_size)));
        click(a, R.id.ll_clear);
        waitFor(() -> "清理完毕".equals(toast()));
        assertEquals("0B", text(a, R.id.tv_cache_size));

        FeedBackActivity f = (FeedBackActivity) open(a, R.id.ll_feedback);
        type(f, R.id.et_content, "很好用");
        press(f, "提交");
        waitFor(f::isFinishing);
        assertEquals("感谢您的反馈", toast());

        click(open(a, R.id.ll_msg_push), R.id.cb_push);
        // Unticking push stores false under msgPush, and the last log line under tag LD reads
        // stopPush.
        assertFalse(MyApplication.usersShare.getBoolean("msgPush", true));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LD");
        assertEquals("stopPush", logs.get(logs.size() - 1).msg);

        Activity w = open(a, R.id.ll_aboutus);
        assertEquals("关于我们", text(w, R.id.tv_title));
        String about = shadowOf((WebView) w.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "static/page/aboutUs.html", about);
        assertTrue(new String(new URL(about).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("解压优选专注女性经期护理"));

        // The call permission is granted first; the confirmed dialog then starts a tel: intent.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.ll_server);
        dialog(null);
        assertEquals("tel:400-800-1234", next(a).getDataString());

        Activity c = open(a, R.id.ll_changepwd);
        type(c, R.id.et_old_pwd, PASSWORD);
        type(c, R.id.et_pwd, "new789");
        press(c, "确定");
        waitFor(c::isFinishing);
        assertEquals("修改密码成功", toast());

        click(a, R.id.ll_phone);
        dialog("new789");
        Intent i = next(a);
        // The phone-change screen receives the MD5 of the password typed in the dialog as pwd.
        assertEquals(MD5Util.md5("new789"), i.getStringExtra("pwd"));
        ChangePhoneActivity p = start(ChangePhoneActivity.class, i);
        type(p, R.id.et_phone, phone);
        click(p, R.id.tv_send_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        type(p, R.id.et_code, server.smsCode(phone));
        press(p, "确定");
        waitFor(p::isFinishing);
        // The new phone logs in with the new password.
        assertTrue(login(phone, "new789"));

        click(a, R.id.btn_logout);
        dialog(null);
        waitFor(() -> MyApplication.userData == null);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // After logout, the old user's info can no longer be fetched.
        assertFalse(RetrofitUtil.getAPIService().getUserInfo(id).execute().isSuccessful());
    }

    /** J8: a wrong old password or a wrong password in the phone dialog is refused. */
    @Test
    public void wrongPasswordsRefused() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        SettingActivity a = start(SettingActivity.class);
        click(a, R.id.ll_phone);
        dialog("bad");
        assertEquals("密码不正确！", toast());
        // A wrong password in the phone dialog shows a toast and starts no activity.
        assertNull(next(a));
        Activity c = open(a, R.id.ll_changepwd);
        type(c, R.id.et_old_pwd, "bad");
        type(c, R.id.et_pwd, "new789");
        press(c, "确定");
        waitFor(() -> "原密码不正确".equals(toast()));
        // The refused change leaves the original password working.
        assertTrue(login(phone, PASSWORD));
    }

    /**
     * Resolves the started intent's class by name and starts it. An unknown class fails the test
     * with an AssertionError; a tap that started nothing makes next return null and the call then
     * throws.
     */
    private static Activity open(Activity a, int row) {
        click(a, row);
        Intent i = next(a);
        try {
            return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the latest dialog's field (if any) and confirms it. */
    private static void dialog(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (input != null) ((TextView) d.findViewById(R.id.dialog_content)).setText(input);
        d.findViewById(R.id.dialogBase_submit).performClick();
        waitFor(() -> true);
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches text containing the string, ignoring case. The first match is
     * clicked, and no match throws IndexOutOfBoundsException.
     */
    private static void press(Activity a, String text) {
        ArrayList<View> views = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }


    /**
     * Reports only whether the login request succeeded, without storing the returned user.
     */
    private static boolean login(String phone, String pwd) throws Exception {
        UserParams p = new UserParams();
        p.setPhone(phone);
        p.setPassword(MD5Util.md5(pwd));
        return RetrofitUtil.getAPIService().login(p).execute().isSuccessful();
    }
}
