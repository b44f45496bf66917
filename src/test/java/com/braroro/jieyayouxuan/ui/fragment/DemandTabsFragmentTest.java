/*
 * Drives the demand board of MainActivity against the test server and checks each tab's adapter
 * data after every answer. It first seeds demands through the app's API with publish, then logs in
 * as a fresh user and opens the board. It then exercises the time, city and category filters,
 * load-more paging, tab taps and swipes, and the detail link. The helpers tap and pick click a
 * view or a popup row and then drain the main looper, so that the click's follow-up work runs
 * before the next step. The static demand city is shared app state, so the test saves it and
 * restores it in finally.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.http.RetrofitUtil;
import com.braroro.jieyayouxuan.ui.activity.CityListActivity;
import com.braroro.jieyayouxuan.ui.activity.DemandInfoActivity;
import com.braroro.jieyayouxuan.ui.activity.MainActivity;
import com.braroro.jieyayouxuan.ui.adapter.DemandAdapter;
import com.braroro.jieyayouxuan.ui.model.ArticleInfoData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DemandTabsFragmentTest extends AppTest {
    /** J30: three tabs (tapped or swiped), time (also before the titles arrive), city and category filters, load more; a row opens the detail. */
    @Test
    public void boardFiltersAndPages() throws Exception {
        // This gives eleven demands of class type 1 (5 + 5 + 1): a full first page of 10 and a
        // second page of 1, which is where the later counts 10 and 11 come from. Types 2 and 3 get
        // one demand each, titled 成都需求0, and these are the single rows the other two tabs show.
        publish(5, "1", "ac1");
        publish(5, "1", "ac1");
        publish(1, "1", "ac1");
        publish(1, "2", "ac2");
        publish(1, "3", "ac2");
        loginAs(newPhone(), null);
        // These are saved before anything runs, because the city pick below overwrites the same
        // static fields that other tests read.
        String cityId = MyApplication.mDemandCityId, cityName = MyApplication.mDemandCityName;
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before the first click.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        DemandTabsFragment f;
        synchronized (server) { // a time picked before the titles arrive is sent with the first page
            click(a, R.id.tv_cus_cart);
            // A bounded idle of 100 ms lets the tab switch commit its fragment transaction, so
            // that the lookup below can find DemandTabsFragment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The fragment is found by type because the manager also holds MainActivity's other
            // tab fragments.
            f = (DemandTabsFragment) a.getSupportFragmentManager().getFragments().stream()
                    .filter(x -> x instanceof DemandTabsFragment).findFirst().get();
            tap(f, R.id.tv_date);
            pick(2);
        }
        // Visibility 0 is View.VISIBLE. Either rows or the no_result view means the first answer,
        // filtered by time option 2, has been applied.
        waitFor(() -> f.recommendFragment.getView() != null && (!data(f.recommendFragment).isEmpty()
                || f.recommendFragment.getView().findViewById(R.id.no_result).getVisibility() == 0));
        // The three time picks (2, then 1, then 2) show that each pick reloads and replaces the
        // list instead of appending to it. The seeded demand 找一位有经验的月嫂 appears only under option
        // 1.
        assertFalse(titles(f.recommendFragment).contains("找一位有经验的月嫂"));
        tap(f, R.id.tv_date);
        pick(1);
        waitFor(() -> titles(f.recommendFragment).contains("找一位有经验的月嫂"));
        tap(f, R.id.tv_date);
        pick(2);
        waitFor(() -> !titles(f.recommendFragment).contains("找一位有经验的月嫂") && (!data(f.recommendFragment).isEmpty()
                || f.recommendFragment.getView().findViewById(R.id.no_result).getVisibility() == 0)); // the answer is in
        // The finally block restores the demand city even when an assertion in the city, paging or
        // tab steps fails.
        try {
            tap(f, R.id.tv_left_text);
            Intent city = next(a);
            // The city screen is started from the exact intent the fragment launched. Row 2 is
            // clicked to pick 成都.
            CityListActivity cl = start(CityListActivity.class, city);
            ((ListView) cl.findViewById(R.id.country_lvcountry)).performItemClick(null, 2, 2);
            // The result is delivered between pause and resume, with request code 117, as it would
            // be when returning from a real activity.
            c.pause();
            shadowOf(a).receiveResult(city, 117, shadowOf(cl).getResultIntent());
            c.resume();
            assertEquals("成都", ((TextView) f.getView().findViewById(R.id.tv_left_text)).getText().toString());
            RecyclerView rv = list(f.recommendFragment);
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            synchronized (server) { // stopping at the bottom twice before the next page arrives loads it once
                for (int i = 0; i < 2; i++) {
                    rv.smoothScrollBy(0, 20000);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                }
            }
            // The test waits for at least 11 rows, lets any late answers land, and then demands
            // exactly 11. A duplicated second-page load would push the count above 11 and fail.
            waitFor(() -> rv.getAdapter().getItemCount() >= 11);
            settle();
            assertEquals(11, rv.getAdapter().getItemCount());
            ((ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
            waitFor(() -> titles(f.activeFragment).equals("[成都需求0]"));
            // The extra idle lets the RecyclerView lay out its rows. Without it,
            // findViewHolderForAdapterPosition(0) can return null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list(f.activeFragment).findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent info = next(a);
            assertEquals(DemandInfoActivity.class.getName(), info.getComponent().getClassName());
            // The detail intent must carry the clicked row's own id under "id".
            assertEquals(((ArticleInfoData) data(f.activeFragment).get(0)).getId(), info.getStringExtra("id"));
            ((ViewPager) f.getView().findViewById(R.id.vPager)).setCurrentItem(2); // a swipe after the tap
            waitFor(() -> titles(f.localFragment).equals("[成都需求0]"));
            tap(f, R.id.tv_cate);
            pick(1);
            waitFor(() -> f.localFragment.getView().findViewById(R.id.no_result).getVisibility() == 0);
            ViewPager vp = f.getView().findViewById(R.id.vPager);
            synchronized (server) { // swipes to the first page and on: its answer arrives after its view is gone
                vp.setCurrentItem(0, false);
                vp.setCurrentItem(2, false);
            }
            settle();
            // The recommend fragment has lost its view. The test reaching this line means its late
            // answer was dropped without touching missing views.
            assertNull(f.recommendFragment.getView());
        } finally {
            MyApplication.mDemandCityId = cityId;
            MyApplication.mDemandCityName = cityName;
        }
    }

    /** A VIP user publishes n demands in 成都 (510100) through the app's API. */
    private static void publish(int n, String classType, String categoryId) throws Exception {
        // Each call logs in a new phone and makes it VIP before releasing, so that the Release
        // calls run under that user's session.
        String phone = newPhone();
        loginAs(phone, null);
        server.makeVip(phone);
        for (int i = 0; i < n; i++) {
            ArticleInfoData d = new ArticleInfoData();
            // The index restarts at 0 on every call, so titles repeat across calls. For example,
            // 成都需求0 is created by all five calls.
            d.setTitle("成都需求" + i);
            d.setContent("内容");
            d.setClassType(classType);
            d.setCategoryId(categoryId);
            d.setCityId("510100");
            RetrofitUtil.getAPIService().Release(d).execute();
        }
    }

    /**
     * The row is clicked with a null view, then the looper is drained so the request triggered by
     * the selection is started.
     */
    private static void pick(int position) {
        popupList().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers still on their way arrive. */
    private static void settle() throws InterruptedException {
        // This runs 20 rounds of idle plus a 20 ms sleep, about 400 ms in all. The sleeps let
        // background replies post their results, and each idle runs what they posted.
        for (int i = 0; i < 20; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(DemandItemFragment p) {
        return (RecyclerView) p.getView().findViewById(R.id.rv_list);
    }

    private static List<Object> data(DemandItemFragment p) {
        return ((DemandAdapter) list(p).getAdapter()).getData();
    }

    private static String titles(DemandItemFragment p) {
        // List.toString gives the form "[a, b]", so equals("[成都需求0]") means exactly one row with
        // that title.
        return data(p).stream().map(d -> ((ArticleInfoData) d).getTitle()).collect(Collectors.toList()).toString();
    }
}
