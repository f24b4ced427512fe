/*
 * Checks the city picker together with the main screen's home list. A user located in Beijing
 * opens the picker and taps Shanghai's row. Shanghai must then come back as the result, become the
 * app's current city and be the city of the next job-list request. jobsOf reads the cityId of the
 * last recorded job-list request, so it tells which city the home list asked for most recently. A
 * second case grants location without any position. The picker must then show its GPS notice,
 * leave the located-city text empty and leave the app's located city null.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.activity.common.CitySelectActivity;
import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.server.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** City select: the picked city becomes current and the home list shows its jobs. */
public class CitySelectActivityTest extends AppTestCase {

    private static boolean jobsOf(String cityId) {
        RecordedRequest last = server.lastRequest("/api/position/list");
        return last != null && cityId.equals(last.param("cityId"));
    }

    @Test
    public void pickingACityMakesItCurrentAndHomeReloadsForIt() {
        locateIn("北京", 39.92, 116.46);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        App app = main.get().getApp();
        HomeFragment home = MainActivity.getHomeFragment(main.get());
        // The check is more than 2 rather than more than 0, because the home adapter's first two
        // items are not jobs; the later check of 2 + 5 relies on the same offset.
        waitFor("Beijing's jobs", () -> jobsOf("110100") && HomeFragment.getAdapter(home).getItemCount() > 2);

        // The main screen is paused while the picker is up and resumed after the pick, and that
        // resume is where the home tab is expected to reload for the new current city.
        main.pause();
        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        TextView located = select.findViewById(R.id.activity_city_list_city_tv);
        waitFor("the located city", () -> "北京".equals(located.getText().toString()));
        RecyclerView list = select.findViewById(R.id.activity_city_list_recyclerview);
        // Measuring and laying out the list in a fixed 480 by 2000 area binds its rows; without
        // this, findViewHolderForAdapterPosition returns null for every position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder shanghai = null;
        // Every bound row is scanned, and the last one whose texts include Shanghai is kept; a row
        // that is not bound is skipped, so shanghai stays null if its row was never laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && texts(row.itemView, new java.util.ArrayList<>()).contains("上海市")) {
                shanghai = row;
            }
        }
        shanghai.itemView.performClick();

        assertTrue(select.isFinishing());
        assertEquals(10086, shadowOf(select).getResultCode());
        CityInfo picked = (CityInfo) shadowOf(select).getResultIntent().getSerializableExtra("city");
        assertEquals("上海市", picked.getName());
        // The pick must also be stored on the app, not only returned to the caller.
        assertEquals("上海市", app.getCurrentCityInfo().getName());

        main.resume();
        // Two non-job items plus five jobs: the reload must be Shanghai's list, not Beijing's
        // longer one.
        waitFor("Shanghai's jobs", () -> jobsOf("310100") && HomeFragment.getAdapter(home).getItemCount() == 2 + 5);
    }

    @Test
    public void aFixWithNoCityLeavesTheLocatedCityEmpty() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);  // but no position yet
        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        TextView notice = select.findViewById(R.id.activity_city_list_notice_tv);
        // The notice switching to the GPS message is what shows that the fix attempt ended without
        // a city.
        waitFor("the failed fix", () -> select.getString(R.string.loc_gps).equals(notice.getText().toString()));
        assertEquals("", ((TextView) select.findViewById(R.id.activity_city_list_city_tv)).getText().toString());
        assertNull(app.getLocCityInfo());
    }
}
