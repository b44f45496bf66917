package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.UserData;

import org.junit.Test;

import static org.junit.Assert.*;

public class CusCodeActivityTest extends AppTest {
    /** J29: "my code" from the mine page shows the user's invite code. */
    @Test
    public void showsInviteCode() throws Exception {
        UserData u = loginAs(newPhone(), null);
        MainActivity m = start(MainActivity.class);
        click(m, R.id.tv_cus_mine);
        click(m, R.id.ll_my_code);
        Intent i = next(m);
        assertEquals(CusCodeActivity.class.getName(), i.getComponent().getClassName());
        CusCodeActivity a = start(CusCodeActivity.class, i);
        assertEquals(u.getInviteCode(), ((TextView) a.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("我的二维码", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }
}
