/*
 * Tests the VIP strip on MainActivity. A VIP whose last date, cycle length and size are set sees a
 * claim button. Claiming changes the label, sets canGetVipGoods to 0 on the server, and a second
 * tap only shows a refusal. A plain user sees no strip, and a new VIP without those fields gets a
 * prompt whose button opens UserInfoEditActivity.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.UserParams;

import org.junit.Test;

import static org.junit.Assert.*;

public class VipStripTest extends AppTest {
    /** J3: a VIP with a complete profile claims the free goods; the strip turns to "等待领取". */
    @Test
    public void vipClaimsFreeGoods() throws Exception {
        String phone = newPhone();
        String id = loginAs(phone, null).getId();
        server.makeVip(phone);
        UserParams p = new UserParams();
        p.setLastMenstrualDate("2024-03-01");
        p.setMenstrualStep("28");
        p.setSpec("s2");
        APIService api = RetrofitUtil.getAPIService();
        // Fills in the last date, cycle length and size before the user is reloaded.
        api.uptUserInfo(p).execute();
        // Reloading after makeVip and the update gives MainActivity the server's current user; the
        // copy saved at login predates both.
        MyApplication.userData = api.getUserInfo(id).execute().body();
        MainActivity a = start(MainActivity.class);
        TextView go = a.findViewById(R.id.tv_go);
        assertEquals("点击领取", go.getText().toString());
        go.performClick();
        waitFor(() -> "等待领取".equals(go.getText().toString()));
        assertEquals("领取成功", toast());
        // Checked on a new fetch, so the claim is shown to have reached the server and not just
        // the label.
        assertEquals(0, api.getUserInfo(id).execute().body().getCanGetVipGoods());
        go.performClick();
        waitFor(() -> "您已领取过会员商品".equals(toast()));
    }

    /** J3: no strip for a plain user; a VIP with an incomplete profile is sent to complete it. */
    @Test
    public void incompleteProfileLeadsToEdit() throws Exception {
        String phone = newPhone();
        String id = loginAs(phone, null).getId();
        // Checked before makeVip, so the strip must be hidden for a user who is not a VIP.
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.ll_status).getVisibility());
        server.makeVip(phone);
        MyApplication.userData = RetrofitUtil.getAPIService().getUserInfo(id).execute().body();
        MainActivity a = start(MainActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_status).getVisibility());
        // The prompt, and the button's route to the edit screen, appear because this VIP's profile
        // fields were never filled in.
        assertEquals("您还资料还可以进一步完善哦", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        click(a, R.id.tv_go);
        Intent i = next(a);
        assertEquals(UserInfoEditActivity.class.getName(), i.getComponent().getClassName());
        UserInfoEditActivity e = start(UserInfoEditActivity.class, i);
        assertTrue(texts(e.getWindow().getDecorView()).contains(MyApplication.userData.getNickname()));
    }
}
