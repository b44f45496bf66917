/*
 * Checks the login screen. Each test creates a fresh phone through loginAs, then clears
 * MyApplication.userData so that the screen starts logged out. One test logs in and checks the
 * cached user and the intent to the main screen, then checks that the main screen's search opens
 * ShowSearchActivity. The other checks the empty-field messages in order and a wrong password,
 * which leaves no user cached and the screen open.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;

import org.junit.Test;

import static org.junit.Assert.*;

public class LoginActivityTest extends AppTest {
    /** J5: log in with phone and password, then the home screen lets the user past its login checks. */
    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        // Clearing the user cached by loginAs means the check below proves that the screen itself
        // set it.
        MyApplication.userData = null;
        LoginActivity a = start(LoginActivity.class, new Intent().putExtra("donotFinish", true));
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, PASSWORD);
        assertTrue(a.findViewById(R.id.btn_login).isEnabled());
        click(a, R.id.btn_login);
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(phone, MyApplication.userData.getPhone());
        Intent i = next(a);
        // The intent to the main screen carries needFinishOther set to true.
        assertTrue(i.getBooleanExtra("needFinishOther", false));
        MainActivity m = start(MainActivity.class, i);
        click(m, R.id.tv_search_info);
        assertEquals(ShowSearchActivity.class.getName(), next(m).getComponent().getClassName());
    }

    /** J5: empty fields give the Saripaar messages; a wrong password is refused with the server's message. */
    @Test
    public void refusesEmptyFieldsAndWrongPassword() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        MyApplication.userData = null;
        LoginActivity a = start(LoginActivity.class, new Intent().putExtra("donotFinish", true));
        // With the phone empty and the password filled, the phone rule fires first.
        type(a, R.id.et_pwd, PASSWORD);
        click(a, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, "");
        click(a, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        type(a, R.id.et_pwd, "wrong1");
        click(a, R.id.btn_login);
        waitFor(() -> "密码错误".equals(toast()));
        // A refused password caches no user.
        assertNull(MyApplication.userData);
        assertFalse(a.isFinishing());
    }
}
