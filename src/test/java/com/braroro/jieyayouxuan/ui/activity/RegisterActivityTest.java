/*
 * Checks registration by SMS code. sendCode fills in phone and password, requests a code and waits
 * for the server's confirmation. The test reads the code the test server issued and types it in. A
 * registration that succeeds logs the user in and opens the main screen.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.webkit.WebView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.UserData;

import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {
    /** J4: send the code, register under an inviter's code; the inviter gets the invite points; then logged in. */
    @Test
    public void registersWithInviteCode() throws Exception {
        UserData inviter = loginAs(newPhone(), null);
        // Clears the session left by loginAs so the registration starts logged out.
        MyApplication.userData = null;
        String phone = newPhone();
        RegisterActivity a = sendCode(phone);
        type(a, R.id.et_code, server.smsCode(phone));
        type(a, R.id.et_invite_code, inviter.getInviteCode());
        click(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(phone, MyApplication.userData.getPhone());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        UserData after = RetrofitUtil.getAPIService().getUserInfo(inviter.getId()).execute().body();
        // The inviter gains 100 points, and lowerTotal counts the new member once in its first
        // field.
        assertEquals(inviter.getIntegral() + 100, after.getIntegral());
        assertEquals("1,0,0", after.getLowerTotal());
    }

    /** J4: the agreement page shows; a wrong code or invite code is refused with the server's message; the code then registers. */
    @Test
    public void refusesWrongCode() throws Exception {
        String phone = newPhone();
        RegisterActivity a = sendCode(phone);
        click(a, R.id.tv_agreement);
        // The agreement link opens a WebActivity, and the page it loads is fetched again to check
        // its text.
        String url = shadowOf((WebView) start(WebActivity.class, next(a)).findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("解压优选用户注册协议"));
        // Picks a code that cannot be the real one: 111111 if the server issued 000000, otherwise
        // 000000.
        type(a, R.id.et_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(a, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(MyApplication.userData);
        type(a, R.id.et_code, server.smsCode(phone));
        // An invite code the server does not know is refused even when the SMS code is right.
        type(a, R.id.et_invite_code, "JY0");
        click(a, R.id.btn_register);
        waitFor(() -> "邀请码不存在".equals(toast()));
        // With the invite code cleared, the same SMS code still registers, so the invite code is
        // optional.
        type(a, R.id.et_invite_code, "");
        click(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals(phone, MyApplication.userData.getPhone());
    }

    private static RegisterActivity sendCode(String phone) {
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, PASSWORD);
        click(a, R.id.tv_send_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        // After a code is sent, the send button stays disabled.
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
        return a;
    }
}
