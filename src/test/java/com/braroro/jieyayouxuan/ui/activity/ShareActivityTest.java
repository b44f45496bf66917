/*
 * Tests the two share entry points end to end. The product detail's collect button and the mine
 * page's invite-code row each start a ShareActivity, and the share helper taps one platform cell
 * in it. Each pass checks the heading, and that the share URL ends with the product or register
 * path plus the logged-in user's invite code.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.UserData;

import org.junit.Test;

import static org.junit.Assert.*;

public class ShareActivityTest extends AppTest {
    /** J21: share a product from its detail and the invite link from the mine page; the share stand-in answers the listener. */
    @Test
    public void shareProductAndInviteLink() throws Exception {
        UserData u = loginAs(newPhone(), null);
        GoodDetailActivity d = start(GoodDetailActivity.class, new Intent().putExtra("productId", "p101"));
        // Waits for the product name so the detail has loaded before its name is used in the share
        // title.
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("超薄棉柔卫生巾"));
        click(d, R.id.tv_collect);
        ShareActivity s = share(next(d), 0);
        assertEquals("懂得分享的人最美", ((TextView) s.findViewById(R.id.tv_share_title)).getText().toString());
        // The URL is passed as the assertion message, so a failure shows the whole built link.
        assertTrue(s.shareUrl, s.shareUrl.endsWith("goodsId=p101&inviteCode=" + u.getInviteCode()));
        assertEquals("解压优选 超薄棉柔卫生巾", s.title);

        MainActivity m = start(MainActivity.class);
        click(m, R.id.tv_cus_mine);
        click(m, R.id.ll_invite_code);
        s = share(next(m), 1);
        assertEquals("将邀请码分享给朋友", ((TextView) s.findViewById(R.id.tv_share_title)).getText().toString());
        assertTrue(s.shareUrl, s.shareUrl.endsWith("web/register?inviteCode=" + u.getInviteCode()));
    }

    /**
     * Checks that the intent targets ShareActivity before starting it, so a wrong target fails
     * here rather than inside the share screen.
     */
    private static ShareActivity share(Intent i, int platform) {
        assertEquals(ShareActivity.class.getName(), i.getComponent().getClassName());
        ShareActivity s = start(ShareActivity.class, i);
        GridView g = s.findViewById(R.id.share_grid);
        // performItemClick needs the row view, so the view is built from the adapter at the same
        // index; index 0 is used for the product and 1 for the invite link.
        g.performItemClick(g.getAdapter().getView(platform, null, g), platform, platform);
        assertEquals("成功了", toast());
        return s;
    }
}
