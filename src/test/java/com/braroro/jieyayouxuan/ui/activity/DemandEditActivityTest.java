/*
 * Tests publishing and editing demands on the board against the test server. publishRefused taps
 * the board's add button through add and checks the login, VIP and monthly-limit gates; vip
 * upgrades the user on the server and reloads MyApplication.userData. publishThenEdit fills
 * DemandEditActivity field by field, using submit to see each validation message in turn. It then
 * picks a category, an area and a photo through child screens whose results are forwarded by hand,
 * and reads the saved demand back with mine before editing it.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.fragment.DemandTabsFragment;
import com.braroro.jieyayouxuan.ui.model.ArticleData;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;
import com.braroro.jieyayouxuan.utils.ImageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DemandEditActivityTest extends AppTest {
    /** J33: the board's publish button asks for a login, refuses a non-VIP user and a VIP past the monthly limit. */
    @Test
    public void publishRefused() throws Exception {
        MainActivity m = start(MainActivity.class);
        while (next(m) != null) ;
        click(m, R.id.tv_cus_cart);
        // Lets the main looper run for 100 ms so the board fragment is attached and has a view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup board = (ViewGroup) m.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof DemandTabsFragment).findFirst().get().getView();
        add(board);
        assertEquals("请先登录", toast());
        // Without a login, the add button opens the login screen.
        assertEquals(LoginActivity.class.getName(), next(m).getComponent().getClassName());
        String phone = newPhone();
        loginAs(phone, null);
        add(board);
        assertEquals("您还不是VIP用户", toast());
        // A non-VIP user gets only the toast; no screen opens.
        assertNull(next(m));
        vip(phone);
        add(board);
        assertEquals(DemandEditActivity.class.getName(), next(m).getComponent().getClassName());
        // Five releases succeed and the sixth is rejected with HTTP 400, so the server's monthly
        // limit is five.
        for (int i = 0; i < 5; i++) RetrofitUtil.getAPIService().Release(new ArticleInfoData()).execute();
        assertEquals(400, RetrofitUtil.getAPIService().Release(new ArticleInfoData()).execute().code());
        // Reloads MyApplication.userData after the releases, before the next tap checks it.
        vip(phone);
        add(board);
        assertEquals("您本月发布的需求数已达最大限制", toast());
        assertNull(next(m));
    }

    /** J33: a VIP user fills the form field by field, picks category, address and a photo, publishes, then edits; a demand that is gone closes the editor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a device
    public void publishThenEdit() throws Exception {
        vip(loginAs(newPhone(), null).getPhone());
        DemandEditActivity e = start(DemandEditActivity.class, new Intent());
        // Waits until ll_models holds three children, meaning the screen's data has loaded.
        waitFor(() -> ((ViewGroup) e.findViewById(R.id.ll_models)).getChildCount() == 3);
        // Each submit expects the next empty-field message, so the checks run in the order title,
        // content, contact, phone, category, address.
        submit(e, "请填写标题");
        type(e, R.id.demand_edit_title, "找钟点工");
        submit(e, "请填写内容");
        // The next line moves the cursor to the end of the four-character content. The uploaded
        // image tag is later inserted there after a newline.
        type(e, R.id.demand_edit_content, "每周两次");
        ((EditText) e.findViewById(R.id.demand_edit_content)).setSelection(4);
        submit(e, "请填写联系人");
        type(e, R.id.demand_edit_name, "刘女士");
        submit(e, "请填写联系电话");
        type(e, R.id.demand_edit_phone, "13912345678");
        submit(e, "请选择分类");

        click(e, R.id.demand_edit_type);
        Intent ci = next(e);
        SelectCategoryActivity sc = start(SelectCategoryActivity.class, ci);
        ListView lv = sc.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter() != null);
        // Item position 1 is the category shown as 母婴护理, saved as ac2.
        lv.performItemClick(null, 1, 1);
        // Result code 117 is passed together with the picker's result Intent.
        shadowOf(e).receiveResult(ci, 117, shadowOf(sc).getResultIntent());
        assertEquals("母婴护理", ((TextView) e.findViewById(R.id.tv_cate)).getText().toString());
        submit(e, "请选择联系地址");
        click(e, R.id.demand_edit_address);
        // The area picker is the latest popup. Child 1 of its first child group yields the area
        // saved as 110101.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) pop.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("北京市北京市东城区", ((TextView) e.findViewById(R.id.demand_edit_address)).getText().toString());

        click(e, R.id.demand_edit_photo);
        Intent pi = next(e);
        SelectPhotoActivity sp = start(SelectPhotoActivity.class, pi);
        // Writes a 40×40 transparent PNG into the picker's cache as the picked file.
        File photo = png(new File(sp.getCacheDir(), "pick.png"));
        // The picker's own request is answered with the file's Uri, as a gallery would answer it.
        shadowOf(sp).receiveResult(next(sp), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(e).receiveResult(pi, Activity.RESULT_OK, shadowOf(sp).getResultIntent());
        // After the pick, the editor queues a crop Intent whose output extra names the file it
        // will upload.
        Intent crop = next(e);
        // The crop output must be an image, so a PNG is written at that path before success is
        // reported.
        png(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(e).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "图片上传成功".equals(toast()));
        String content = ((TextView) e.findViewById(R.id.demand_edit_content)).getText().toString();
        // (?s) lets .* span the newline before the tag, and the whole content is replaced by the
        // file name captured from the img src.
        String name = content.replaceAll("(?s).*<img src='http://media.example/([^']+)'/>.*", "$1");
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "oss/jieya/" + name).build()).execute()) {
            // The bytes served at the storage URL equal the file kept in the album directory under
            // the same name.
            assertArrayEquals(Files.readAllBytes(new File(ImageUtil.getAlbumDir(), name).toPath()), r.body().bytes());
        }
        click(e, R.id.tv_right_text);
        // Publishing shows the success toast and finishes the editor.
        waitFor(() -> "发布成功。您本月可发布需求数5，本月已发布0".equals(toast()));
        assertTrue(e.isFinishing());
        ArticleInfoData d = mine().getData().get(0);
        // Title, category ac2, class type 1, area 110101 and the address text all reached the
        // server.
        assertEquals("找钟点工|ac2|1|110101|北京市北京市东城区", d.getTitle() + "|" + d.getCategoryId() + "|" + d.getClassType() + "|" + d.getAreaId() + "|" + d.getAddress());
        // The image tag follows the text and a newline, at the cursor position set earlier.
        assertTrue(d.getContent().startsWith("每周两次\n<img src='http://media.example/" + name + "'/>"));

        // With demandId, the editor loads the saved demand, so the test waits until its content
        // field matches before editing.
        DemandEditActivity ed = start(DemandEditActivity.class, new Intent().putExtra("demandId", d.getId()));
        waitFor(() -> ((TextView) ed.findViewById(R.id.demand_edit_content)).getText().toString().equals(d.getContent()));
        type(ed, R.id.demand_edit_title, "找钟点工（已找到）");
        click(ed, R.id.tv_right_text);
        waitFor(() -> "修改成功".equals(toast()));
        ArticleInfoData d2 = mine().getData().get(0);
        assertEquals("找钟点工（已找到）", d2.getTitle());
        // Only the title changed; the content with its image tag is kept.
        assertEquals(d.getContent(), d2.getContent());

        DemandEditActivity none = start(DemandEditActivity.class, new Intent().putExtra("demandId", "none"));
        waitFor(none::isFinishing); // nothing to edit
        String oss = server.baseUrl() + "oss/jieya/";
        // Stores plain text under a .png name at the storage URL, giving a picture that does not
        // decode.
        new OkHttpClient().newCall(new Request.Builder().url(oss + "text.png").put(RequestBody.create(null, "文字")).build()).execute().close();
        for (String pic : new String[]{"gone.png", "text.png"}) { // a picture not found or not an image: the content shows all the same
            d2.setContent("说明<img src='" + oss + pic + "'/>结尾");
            // Edits the demand directly through the API so it points at the missing picture, then
            // at the undecodable one.
            RetrofitUtil.getAPIService().EdutRelease(d2.getId(), d2).execute();
            DemandEditActivity p = start(DemandEditActivity.class, new Intent().putExtra("demandId", d2.getId()));
            waitFor(() -> text(p, R.id.demand_edit_content).equals(d2.getContent()));
        }
    }

    /**
     * Taps the board's add button and idles the main looper, so any toast or started Intent is
     * ready for the assertions.
     */
    private static void add(ViewGroup board) {
        board.findViewById(R.id.add_demand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes the user a VIP on the server and refreshes MyApplication.userData through the API. */
    private static void vip(String phone) throws Exception {
        server.makeVip(phone);
        MyApplication.userData = RetrofitUtil.getAPIService().getUserInfo(MyApplication.userData.getId()).execute().body();
    }

    /**
     * The tests read element 0 of this type=1 query as the demand the current user just published.
     */
    private static ArticleData mine() throws Exception {
        Map<String, String> q = new HashMap<>();
        q.put("type", "1");
        return RetrofitUtil.getAPIService().getArticles(q).execute().body();
    }

    /**
     * Taps publish and requires exactly this toast, so a missing or reordered validation fails the
     * test.
     */
    private static void submit(Activity a, String message) {
        click(a, R.id.tv_right_text);
        assertEquals(message, toast());
    }

    private static File png(File f) throws Exception {
        // mkdirs creates the parent folders when they are missing, such as the folder of the crop
        // output path.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
