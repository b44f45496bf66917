/*
 * Edits a profile through the child screens of UserInfoEditActivity, then checks both the saved
 * user and what a new screen shows. Child screens are driven by hand: child taps a row, pauses the
 * parent and builds the started activity. back waits for the child to finish, hands its result to
 * the parent and resumes the parent. Controllers made by launch are kept in open and destroyed
 * after each test. The avatar path supplies the picker and crop results by writing files and
 * delivering results through shadows.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.APIService;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.model.AddressData;
import com.braroro.jieyayouxuan.ui.model.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoEditActivityTest extends AppTest {
    /**
     * Holds the controllers to tear down after each test; only controllers made through launch are
     * added here.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @After
    public void close() {
        // Destroys every launched screen after each test so none carries over into the next.
        for (ActivityController<?> c : open) c.pause().stop().destroy();
    }

    /** J9: nickname, sex, last period date, cycle length, pad size and a picked, uploaded avatar are saved and shown again. */
    @Test
    public void profileSavedAndShownAgain() throws Exception {
        String phone = newPhone(), id = loginAs(phone, null).getId();
        server.makeVip(phone);
        // Reloads the user from the server after makeVip so the screen starts from the stored
        // copy.
        MyApplication.userData = api().getUserInfo(id).execute().body();
        ActivityController<UserInfoEditActivity> c = launch(UserInfoEditActivity.class, null);
        UserInfoEditActivity a = c.get();
        ActivityController<?> e = child(c, R.id.rl_name);
        type(e.get(), R.id.et_name, "小美");
        press(e.get().getWindow().getDecorView(), "保存");
        back(c, e);
        // Checked after back, once the child's save and result have both been handled.
        assertEquals("小美", MyApplication.userData.getNickname());
        click((e = child(c, R.id.rl_sex)).get(), R.id.ll_male);
        back(c, e);
        click(a, R.id.rl_last_date);
        // Confirms the date dialog's preset choice, which the wait below expects to be today's
        // date.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> today.equals(MyApplication.userData.getLastMenstrualDate()));
        // Three rows below centre for the cycle length and one for the pad size; the final check
        // expects 28 and 夜用290mm.
        back(c, pick(child(c, R.id.rl_step), 3));
        back(c, pick(child(c, R.id.rl_spec), 1));

        // Granted before the picture row is tapped.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity s = child(c, R.id.rl_pic).get();
        File photo = new File(a.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker screen receives the photo's file uri as its answer, and its own result is
        // then passed back to the edit screen.
        shadowOf(s).receiveResult(next(s), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(a).receiveResult(s.getIntent(), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        Intent crop = next(a);
        // The crop intent names its output file, so the test puts the photo there itself and the
        // upload finds a file.
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        // Deleted first because Files.copy throws when the target already exists.
        cropped.delete();
        Files.copy(photo.toPath(), cropped.toPath());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        c.resume();
        // String.valueOf turns a still-null header into "null", so the wait keeps polling until
        // the upload has set a URL.
        waitFor(() -> String.valueOf(MyApplication.userData.getHeaderImg()).startsWith("http://media.example/"));
        String head = MyApplication.userData.getHeaderImg();
        try (InputStream in = new URL(server.baseUrl() + "oss/jieya/" + head.substring(21)).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        UserData u = MyApplication.userData = api().getUserInfo(id).execute().body();
        assertEquals(head, u.getHeaderImg());
        UserInfoEditActivity b = launch(UserInfoEditActivity.class, null).get();
        String[] shown = new String[5];
        int[] ids = {R.id.tv_name, R.id.tv_sex, R.id.tv_last_date, R.id.tv_step, R.id.tv_spec};
        // Reads the five summary labels of a new screen in row order and compares them with what
        // was saved.
        for (int i = 0; i < 5; i++) shown[i] = ((TextView) b.findViewById(ids[i])).getText().toString();
        assertArrayEquals(new String[]{"小美", "男", today, "28", "夜用290mm"}, shown);
    }

    /** J9: addresses listed, added and picked; my doctor opens only when there is one. */
    @Test
    public void addressesAndDoctor() throws Exception {
        loginAs(newPhone(), null);
        UserInfoEditActivity a = launch(UserInfoEditActivity.class, null).get();
        click(a, R.id.rl_doc);
        // With no doctor on the user, the row starts nothing.
        assertNull(next(a));
        // Sets the doctor fields by editing the user's JSON form and parsing it back into a
        // UserData.
        JsonObject j = new Gson().toJsonTree(MyApplication.userData).getAsJsonObject();
        j.addProperty("myDoctorId", "d1");
        j.addProperty("myDoctorName", "王医生");
        MyApplication.userData = new Gson().fromJson(j, UserData.class);
        click(a, R.id.rl_doc);
        assertEquals("王医生", ((TextView) start(CusMyDocActivity.class, next(a)).findViewById(R.id.tv_doc)).getText());

        click(a, R.id.rl_address);
        AddressListActivity l = start(AddressListActivity.class, next(a));
        click(l, R.id.tv_right_text);
        type(l, R.id.et_name, "张三");
        type(l, R.id.et_phone, "13800000000");
        type(l, R.id.et_address, "长安街1号");
        ((View) l.findViewById(R.id.tv_area).getParent()).performClick();
        press(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        press(l.getWindow().getDecorView(), "保存");
        waitFor(() -> rows(l).getChildCount() == 1);
        assertEquals("张三  13800000000\n北京市北京市东城区长安街1号\n编辑\n删除\n", texts(rows(l)));

        // Started without an intent, the list acts as a picker: tapping a row sets a result that
        // carries the chosen AddressData.
        AddressListActivity p = start(AddressListActivity.class);
        waitFor(() -> rows(p).getChildCount() == 1);
        rows(p).getChildAt(0).performClick();
        AddressData d = (AddressData) shadowOf(p).getResultIntent().getSerializableExtra("addressData");
        assertEquals(api().getAddressList().execute().body().get(0).getId(), d.getId());
    }

    private static APIService api() {
        return RetrofitUtil.getAPIService();
    }

    private <T extends Activity> ActivityController<T> launch(Class<T> type, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        open.add(c);
        return c;
    }

    /** Taps a row that starts a screen for a result; the parent pauses while that screen is in front. */
    private static ActivityController<?> child(ActivityController<?> c, int row) throws Exception {
        // The row must start a screen, because next is expected to return the intent that names
        // it.
        click(c.get(), row);
        Intent i = next(c.get());
        // The parent is paused while the child is in front; back resumes it.
        c.pause();
        // The class named in the intent is loaded by name, so any child screen can be built this
        // way.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
    }

    private static void back(ActivityController<?> c, ActivityController<?> child) {
        Activity x = child.get();
        waitFor(x::isFinishing);
        // Delivers the child's result code and intent to the parent, matched by the child's own
        // intent.
        shadowOf(c.get()).receiveResult(x.getIntent(), shadowOf(x).getResultCode(), shadowOf(x).getResultIntent());
        child.pause().stop().destroy();
        c.resume();
    }

    /** Taps the wheel the given number of rows below its centre, then confirms. */
    private static ActivityController<?> pick(ActivityController<?> c, int rows) {
        View w = c.get().findViewById(R.id.step);
        // The wheel's height is split into seven rows with the centre row selected, so rows=3 on a
        // 700-pixel wheel taps at 350+300=650.
        float y = w.getHeight() / 2f + rows * w.getHeight() / 7f;
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        // Idles for a second so the wheel settles on the tapped row before the confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(c.get(), R.id.tv_finish);
        return c;
    }

    private static void press(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view that matches; if no view has the text, get(0) throws.
        views.get(0).performClick();
    }

    private static ViewGroup rows(Activity a) {
        return a.findViewById(R.id.ll_list);
    }
}
