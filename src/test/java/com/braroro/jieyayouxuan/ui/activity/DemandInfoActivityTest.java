/*
 * Tests the demand detail screen against the test server. For another user's demand it covers
 * loading, the contact and call flow, the picture viewer and reporting; for one's own demand it
 * covers the edit and delete menu. Dialogs are reached through ShadowDialog's latest dialog and
 * menus through the latest popup window. Each helper therefore acts on whatever was shown last and
 * must be called right after the tap that opens it.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.utils.DragImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DemandInfoActivityTest extends AppTest {
    /** J32: a tap on contact with no detail loaded does nothing; another's demand: picture, contact shown then the call dialog, report with the empty-content check. */
    @Test
    public void othersDemand() throws Exception {
        loginAs(newPhone(), null);
        DemandInfoActivity gone = start(DemandInfoActivity.class, new Intent().putExtra("id", "none"));
        // An unknown id only shows a toast, and the screen stays with no detail loaded.
        waitFor(() -> "记录不存在".equals(toast()));
        click(gone, R.id.demandinfo_call); // no detail loaded: the tap does nothing
        // The contact label keeps its default text, showing the tap was ignored.
        assertEquals("联系TA", text(gone, R.id.demandinfo_call2));
        DemandInfoActivity a = start(DemandInfoActivity.class, new Intent().putExtra("id", "a2"));
        waitFor(() -> text(a, R.id.tv_demand_title).equals("承接家庭保洁、擦玻璃"));
        assertEquals("家政保洁", text(a, R.id.tv_category));
        // The more icon is hidden on another user's demand.
        assertEquals(View.GONE, a.findViewById(R.id.iv_right_image).getVisibility());
        ((ViewGroup) a.findViewById(R.id.ll_comment_container)).getChildAt(1).performClick();
        // Tapping the picture queues DragImageActivity with the demand's single image URL.
        Intent pics = next(a);
        assertEquals("[http://images.example/article/a2.jpg]", pics.getStringArrayListExtra("imgList").toString());
        DragImageActivity g = start(DragImageActivity.class, pics);
        assertEquals(1, ((ViewPager) g.findViewById(R.id.vPager)).getAdapter().getCount());

        click(a, R.id.demandinfo_call);
        // The first tap on contact reveals the phone and name, separated by four spaces; the
        // second tap opens the call dialog.
        assertEquals("13800000002    王阿姨", text(a, R.id.demandinfo_call2));
        click(a, R.id.demandinfo_call);
        assertEquals("确认拨打电话联系客服？", dialogText(R.id.dialog_content));
        dialogClick(R.id.dialogBase_submit);
        // Without CALL_PHONE granted, confirming shows only the permission toast.
        assertEquals("确实拨打电话权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.demandinfo_call);
        dialogClick(R.id.dialogBase_submit);
        // Once the permission is granted, confirming queues an ACTION_CALL Intent for the
        // contact's number.
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        assertEquals("举报", text(a, R.id.tv_right_text));
        click(a, R.id.tv_right_text);
        // The report dialog is kept so its content field can be filled and its dismissal checked.
        Dialog d = ShadowDialog.getLatestDialog();
        dialogClick(R.id.dialogBase_submit);
        assertEquals("请填写举报内容", toast());
        ((TextView) d.findViewById(R.id.dialog_content)).setText("虚假信息");
        dialogClick(R.id.dialogBase_submit);
        waitFor(() -> "举报成功".equals(toast()));
        // A successful report dismisses the dialog.
        assertFalse(d.isShowing());
    }

    /** J32: one's own demand: the more menu edits it or deletes it. */
    @Test
    public void ownDemandEditedOrDeleted() throws Exception {
        String phone = newPhone();
        loginAs(phone, null);
        server.makeVip(phone);
        APIService api = RetrofitUtil.getAPIService();
        ArticleInfoData p = new ArticleInfoData();
        p.setTitle("我的需求");
        p.setContent("内容");
        api.Release(p).execute();
        Map<String, String> q = new HashMap<>();
        q.put("type", "1");
        // The user's own list (type=1) holds only this demand, so element 0 gives its id.
        String id = api.getArticles(q).execute().body().getData().get(0).getId();

        DemandInfoActivity a = start(DemandInfoActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> a.findViewById(R.id.iv_right_image).getVisibility() == View.VISIBLE);
        // On one's own demand the report button is hidden and the more icon is shown instead.
        assertEquals(View.GONE, a.findViewById(R.id.tv_right_text).getVisibility());
        // Menu item 0 opens the editor with the id and finishes the detail screen.
        menu(a, 0);
        Intent edit = next(a);
        assertEquals(DemandEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("demandId"));
        assertTrue(a.isFinishing());

        DemandInfoActivity b = start(DemandInfoActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> b.findViewById(R.id.iv_right_image).getVisibility() == View.VISIBLE);
        // Item 1 deletes the demand, after which the user's list is empty.
        menu(b, 1);
        waitFor(() -> "删除成功".equals(toast()));
        assertTrue(b.isFinishing());
        assertEquals(0, api.getArticles(q).execute().body().getTotal());
    }

    /**
     * Opens the more popup and taps the child at the given index: 0 edits and 1 deletes, as the
     * test uses them.
     */
    private static void menu(DemandInfoActivity a, int item) {
        click(a, R.id.iv_right_image);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
    }


    /**
     * Reads a text view of the most recently shown dialog.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
