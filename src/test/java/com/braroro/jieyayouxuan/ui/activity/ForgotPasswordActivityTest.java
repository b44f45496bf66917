/*
 * Drives the forgotten-password flow through Robolectric against the test server. It reaches the
 * reset screen from the login screen's link and asks for an SMS code. It then submits a wrong code
 * and afterwards the real one. At the end it checks, through direct API calls, which of the two
 * passwords the server accepts.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.UserParams;
import com.braroro.jieyayouxuan.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

public class ForgotPasswordActivityTest extends AppTest {
    /** J7: reset by SMS code from the login screen; a wrong code is refused; then only the new password logs in. */
    @Test
    public void resetsPasswordBySms() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        ActivityController<LoginActivity> l = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("donotFinish", true)).setup();
        click(l.get(), R.id.tv_forget_pwd);
        ForgotPasswordActivity a = start(ForgotPasswordActivity.class, next(l.get()));
        // The login screen is taken through its lifecycle to destruction once its next intent has
        // been captured, so only the reset screen stays active.
        l.pause().stop().destroy();
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_send_code);
        waitFor(() -> "验证码发送成功".equals(toast()));
        type(a, R.id.et_pwd, "new456");
        // Picks a code that surely differs from the one the server issued: if the issued code is
        // 000000 the wrong one is 111111, otherwise 000000.
        type(a, R.id.et_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(a, R.id.btn_reset_pwd);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // Reads the code the server actually issued for this phone, so this submit is the accepted
        // one.
        type(a, R.id.et_code, server.smsCode(phone));
        click(a, R.id.btn_reset_pwd);
        waitFor(() -> a.isFinishing());
        assertEquals("找回密码成功", toast());
        assertFalse(login(phone, PASSWORD));
        assertTrue(login(phone, "new456"));
    }

    /**
     * Logs in through the API with the password hashed by MD5Util and reports only whether the
     * HTTP response was successful, so a refused login yields false.
     */
    private static boolean login(String phone, String pwd) throws Exception {
        UserParams p = new UserParams();
        p.setPhone(phone);
        p.setPassword(MD5Util.md5(pwd));
        return RetrofitUtil.getAPIService().login(p).execute().isSuccessful();
    }
}
