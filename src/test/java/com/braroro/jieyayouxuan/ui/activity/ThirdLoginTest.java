/*
 * Logs in through each third-party icon on LoginActivity and returns the resulting user id, so
 * identities can be compared. The WeChat icon used twice must give the same id, while QQ and Weibo
 * give ids that differ from it and from each other. Each login clears the current user, waits for
 * the screen to finish, then checks the toast, the MainActivity intent, the nickname prefix, the
 * log and the server's copy of the user.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

public class ThirdLoginTest extends AppTest {
    /** J6: each platform icon signs in through the stand-in and users/thirdLogin; the same identity logs in to the same account. */
    @Test
    public void platformIconsLogIn() throws Exception {
        String wx = login(R.id.iv_logi_qwei, "微信用户");
        assertEquals(wx, login(R.id.iv_logi_qwei, "微信用户"));
        String qq = login(R.id.iv_logi_qqq, "QQ用户"), wb = login(R.id.iv_logi_qxin, "微博用户");
        assertNotEquals(wx, qq);
        assertNotEquals(qq, wb);
    }

    private static String login(int icon, String name) throws Exception {
        // Clearing the user makes each pass a fresh login instead of reusing the previous account.
        MyApplication.userData = null;
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("donotFinish", true)).setup();
        LoginActivity a = c.get();
        click(a, icon);
        waitFor(() -> a.isFinishing());
        assertEquals("登录成功", toast());
        Intent i = next(a);
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("needFinishOther", false));
        // Tears the screen down so the next pass builds its own.
        c.pause().stop().destroy();
        UserData u = MyApplication.userData;
        assertTrue(u.getNickname().startsWith(name));
        // No line logged under the tag "tag" may contain the nickname.
        assertTrue(ShadowLog.getLogsForTag("tag").stream().noneMatch(l -> l.msg.contains(u.getNickname())));
        // Fetches the user from the server, so the nickname is checked against the stored account
        // and not only the local copy.
        assertEquals(u.getNickname(), RetrofitUtil.getAPIService().getUserInfo(u.getId()).execute().body().getNickname());
        return u.getId();
    }
}
