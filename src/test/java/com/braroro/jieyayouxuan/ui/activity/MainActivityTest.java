package com.braroro.jieyayouxuan.ui.activity;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;

import org.junit.Test;

import static org.junit.Assert.*;

public class MainActivityTest extends AppTest {
    /** J1: opens on the home tab; tabs switch; "mine" asks for a login. */
    @Test
    public void startsOnHomeAndMineAsksForLogin() {
        MainActivity a = start(MainActivity.class);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("经期饮食要注意什么？"));
        click(a, R.id.tv_cus_inquiry);
        assertTrue(a.findViewById(R.id.tv_cus_inquiry).isSelected());
        assertFalse(a.findViewById(R.id.tv_cus_home).isSelected());
        click(a, R.id.tv_cus_mine);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
