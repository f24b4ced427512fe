/*
 * Opens the route map the way a user would, through the reservations screen's route button, with a
 * token issued by the test server. One test sets a device location and checks the transit line to
 * the first reservation's address, then the map-setting dialog. The other leaves the location
 * unset and expects a not-found toast. After each test the token is cleared, so later tests start
 * logged out.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.channey.utils.Prefs;
import com.lx.bluecollar.page.common.BaiduMapActivity;
import com.lx.bluecollar.page.position.MyReservationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Route map: a reservation's route button opens the map with the route from the user's location
 * to the address; the map setting keeps the default map.
 */
public class BaiduMapActivityTest extends AppTestCase {

    @After
    public void logOut() {
        ((App) RuntimeEnvironment.getApplication()).setToken(null);
    }

    /** The map as the route button of the reservation at 浦东招聘点 (31.2304, 121.5183) opens it. */
    private BaiduMapActivity openFromReservation() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000001"));
        // A bare activity serves as the caller, so the intent that the companion start method
        // builds can be read back from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyReservationActivity.Companion.start(caller);
        MyReservationActivity reservations = Robolectric.buildActivity(MyReservationActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = reservations.findViewById(R.id.activity_base_list_recyclerView);
        // The server's list for this user holds two reservations.
        waitFor("the reservations", () -> list.getAdapter().getItemCount() == 2);
        // Rows exist only after the list has been measured and laid out.
        View row = laidOut(list).getChildAt(0);
        assertEquals("浦东招聘点", ((TextView) row.findViewById(R.id.item_reservation_name_tv)).getText().toString());
        row.findViewById(R.id.item_reservation_navi_btn).performClick();
        Intent intent = shadowOf(reservations).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
    }

    /**
     * Measures and lays out the view at exactly 1080x1600, so a RecyclerView or ViewPager creates
     * the child views the test reads.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
        return view;
    }

    @Test
    public void theRouteRunsFromTheUsersLocationToTheAddress() {
        // Same latitude as the address, 0.0446° of longitude west of it.
        locateIn("上海", 31.2304, 121.4737);
        BaiduMapActivity map = openFromReservation();
        ViewPager lines = map.findViewById(R.id.activity_bdmap_transit_vp);
        // Being visible is not enough; the pager has children only after a layout.
        waitFor("the transit route", () -> lines.getVisibility() == View.VISIBLE && laidOut(lines).getChildCount() > 0);
        List<String> shown = texts(lines, new ArrayList<>());
        // 4.24 km due east, at 20 km/h
        assertEquals("[约13分钟 · 4.2公里, 向东乘公交4.2公里到达终点]", shown.toString());

        // the map setting: the choice becomes the default map
        map.findViewById(R.id.activity_map_setting).performClick();
        // Picking this option in the dialog stores the choice and dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.map_setting_gaode).performClick();
        assertEquals(BaiduMapActivity.MAP_GAODE, Prefs.getString(map, "default_map"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutALocationFixNoRouteIsFound() {
        BaiduMapActivity map = openFromReservation();
        // Runs the queued location attempt; with no last known location set, none is found.
        shadowOf(Looper.getMainLooper()).idle(); // the location attempt: no fix
        // Cleared so that the wait below sees only a toast raised by the driving click.
        ShadowToast.reset();
        map.findViewById(R.id.activity_map_dirving_tv).performClick();
        waitFor("the notice", () -> ShadowToast.getLatestToast() != null);
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        // The route pager stays hidden.
        assertEquals(View.GONE, map.findViewById(R.id.activity_bdmap_transit_vp).getVisibility());
    }
}
