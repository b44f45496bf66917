package com.braroro.jieyayouxuan.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class MainActivityTest extends AppTest {
    /** J1: opens on the home tab with no update dialog; tabs switch; "mine" asks for a login. */
    @Test
    public void startsOnHomeAndMineAsksForLogin() {
        MainActivity a = start(MainActivity.class);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("经期饮食要注意什么？"));
        assertNull(ShadowDialog.getLatestDialog());
        click(a, R.id.tv_cus_inquiry);
        assertTrue(a.findViewById(R.id.tv_cus_inquiry).isSelected());
        assertFalse(a.findViewById(R.id.tv_cus_home).isSelected());
        click(a, R.id.tv_cus_mine);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Start: a newer version on the server is offered in a dialog whose confirm opens its download url. */
    @Test
    public void newerVersionOffersDownload() {
        String url = server.baseUrl() + "app.apk";
        server.release(2, url);
        try {
            MainActivity a = start(MainActivity.class);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 1.0\n首个版本", ((TextView) d.findViewById(R.id.dialog_content)).getText().toString());
            d.findViewById(R.id.dialogBase_submit).performClick();
            Intent i = next(a);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(url, i.getDataString());
        } finally {
            server.release(1, "");
        }
    }
}
