/*
 * Robolectric tests of city selection. One drives the points-mall and demand tabs of MainActivity
 * into CityListActivity and back; the other tests relocation, which takes its city from the
 * jieyayouxuan.city system property. Activities are launched through the local launch helper and
 * destroyed in close. close also clears the four MyApplication city fields and the property,
 * because they are static and would otherwise leak into later tests. pick checks the type extra of
 * the intent MainActivity started and opens that picker, and back hands the picker's result to the
 * caller by hand.
 */
package com.braroro.jieyayouxuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.braroro.jieyayouxuan.AppTest;
import com.braroro.jieyayouxuan.MyApplication;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.adapter.IntegralShopAdapter;
import com.braroro.jieyayouxuan.ui.fragment.DemandTabsFragment;
import com.braroro.jieyayouxuan.ui.fragment.IntegralShopFragment;
import com.braroro.jieyayouxuan.ui.model.IntegralGoodData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CityListActivityTest extends AppTest {
    /**
     * Controllers opened by this class, kept apart from AppTest's own list so that close can tear
     * them down.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        MyApplication.mCityId = MyApplication.mCityName = MyApplication.mDemandCityId = MyApplication.mDemandCityName = null;
        System.clearProperty("jieyayouxuan.city");
    }

    /** J10: the points mall and the demand board each take their own city from the list. */
    @Test
    public void picksCitiesForMallAndDemands() {
        MainActivity a = launch(MainActivity.class, null);
        // Opening the points-mall tab loads its goods; waitFor runs the main looper until they are
        // listed.
        click(a, R.id.tv_cus_inquiry);
        waitFor(() -> !goods(a).isEmpty());
        click(a, R.id.tv_left_text);
        // Type 1 is the picker opened from the mall's city label.
        CityListActivity c = pick(a, 1);
        ((ListView) c.findViewById(R.id.country_lvcountry)).performItemClick(null, 6, 0);
        back(a, c);
        assertEquals("上海", ((TextView) a.findViewById(R.id.tv_left_text)).getText());
        // The goods list reloads for the new city; the expected string is every goods item's city
        // name joined in order.
        waitFor(() -> goods(a).equals("全国全国上海"));

        click(a, R.id.tv_cus_cart);
        TextView demandCity = fragment(a, DemandTabsFragment.class).getView().findViewById(R.id.tv_left_text);
        demandCity.performClick();
        // Type 2 is the demand board's picker, and tv_all_city chooses nationwide instead of a
        // list item.
        click(c = pick(a, 2), R.id.tv_all_city);
        back(a, c);
        assertEquals("全国", demandCity.getText());
        // Nationwide leaves an empty demand city id while the mall keeps 上海's id, showing that the
        // two selections are stored separately.
        assertEquals("", MyApplication.mDemandCityId);
        assertEquals("310100", MyApplication.mCityId);
    }

    /** J10: relocation takes the city from the jieyayouxuan.city setting; an unknown city fails. */
    @Test
    public void relocates() {
        System.setProperty("jieyayouxuan.city", "深圳");
        CityListActivity c = launch(CityListActivity.class, new Intent().putExtra("type", 1));
        // Relocation reads 深圳 from the property just set.
        click(c, R.id.tv_relocation);
        assertEquals("定位成功", toast());
        assertEquals("深圳", ((TextView) c.findViewById(R.id.tv_cur_city)).getText());
        click(c, R.id.tv_cur_city);
        // Picking the current city in a type 1 picker finishes with code 117 and stores the id in
        // the mall's field mCityId.
        assertEquals(117, shadowOf(c).getResultCode());
        assertEquals("440300", MyApplication.mCityId);
        // A city the list cannot match makes relocation fail with a toast instead.
        System.setProperty("jieyayouxuan.city", "拉萨");
        click(launch(CityListActivity.class, new Intent().putExtra("type", 2)), R.id.tv_relocation);
        assertEquals("定位失败，请稍后重试", toast());
    }

    private <T extends Activity> T launch(Class<T> type, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        open.add(c);
        return c.get();
    }

    private CityListActivity pick(Activity a, int type) {
        Intent i = next(a);
        assertEquals(type, i.getIntExtra("type", 0));
        return launch(CityListActivity.class, i);
    }

    private static void back(Activity a, Activity c) {
        assertTrue(c.isFinishing());
        // Calls a's onActivityResult with the finished picker's result code and intent, since the
        // two activities were built separately.
        shadowOf(a).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    private static <F extends Fragment> F fragment(MainActivity a, Class<F> type) {
        // Returns the first attached fragment of the requested type, or fails the test if there is
        // none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /** The city names of the points goods listed. */
    private static String goods(MainActivity a) {
        // Reads the adapter's data directly and skips any entries that are not goods.
        RecyclerView rv = fragment(a, IntegralShopFragment.class).getView().findViewById(R.id.rv_list);
        StringBuilder b = new StringBuilder();
        for (Object o : ((IntegralShopAdapter) rv.getAdapter()).getData())
            if (o instanceof IntegralGoodData) b.append(((IntegralGoodData) o).getCityName());
        return b.toString();
    }
}
