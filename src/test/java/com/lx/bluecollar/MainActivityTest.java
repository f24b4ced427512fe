/*
 * Starts MainActivity against the test server and follows the app start. It checks that a stored
 * token is restored. It waits for the city list, the located city, the platform config and the
 * main ad dialog, whose tap opens a web page. Other tests cover a denied location permission, a
 * fix with no position, and a failing city list that the server is told to answer with 500. The
 * last two check tab switching, where each tab's fragment is found by its class name as tag, and
 * which tabs are visible after recreation.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.fragment.MsgFragment;
import com.lx.bluecollar.fragment.UserCenterFragment;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** App start and tab switching. */
public class MainActivityTest extends AppTestCase {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startLoadsCitiesConfigAndAdThenLocatesTheCity() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The application-like object wraps the same App instance the tests use, so state set
        // through either is shared.
        assertSame(app, SampleApplicationLike.getSampleApplicationLike().getApplication());
        assertEquals(3, SampleApplicationLike.environment);
        // The token starts empty, so the value checked below can only come from preferences.
        assertEquals("", app.getToken());
        com.channey.utils.Prefs.putString(app, "token", "Bearer t1");
        // Running onCreate again makes it read the token just put in preferences, which is how a
        // stored login survives a restart.
        SampleApplicationLike.getSampleApplicationLike().onCreate();
        assertEquals("Bearer t1", app.getToken());

        locateIn("上海", 31.23, 121.47);

        MainActivity activity = start();
        // The navigation bar's texts must include the three tab labels; other text in the bar does
        // not fail the check.
        List<String> bar = texts(activity.findViewById(R.id.activity_main_navigation), new ArrayList<>());
        assertTrue(bar.toString(), bar.containsAll(java.util.Arrays.asList("工作", "消息", "我的")));

        waitFor("the located city", () -> app.getLocCityInfo() != null);
        List<String> names = new ArrayList<>();
        for (CityInfo city : app.getCities()) {
            names.add(city.getName());
        }
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("北京市", "上海市", "深圳市")));
        // The located city is matched by name from the loaded city list, so the list must load
        // before the city can be set.
        assertEquals("上海市", app.getLocCityInfo().getName());
        // The longitude is kept as the text of the fix's value.
        assertEquals("121.47", SampleApplicationLike.getSampleApplicationLike().longitude);

        waitFor("the platform config", () -> app.getPlatformConfigInfo() != null);
        waitFor("the ad dialog", () -> BaseActivity.getMainPagePopAdDialog(activity) != null);
        Dialog ad = BaseActivity.getMainPagePopAdDialog(activity);
        assertTrue(ad.isShowing());
        waitFor("the ad image", () -> server.requestCount("/assets/img/ad-main.png") > 0);
        // Tapping the ad image closes the dialog and opens the web page for the ad's link.
        ad.findViewById(R.id.dialog_main_ad_img).performClick();
        assertFalse(ad.isShowing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains(server.baseUrl() + "h5/page/activity"));
    }

    @Test
    public void deniedLocationPermissionShowsTheHint() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start();
        waitFor("the hint", () -> BaseActivity.getNoticeDialog(activity) != null);
        Dialog hint = BaseActivity.getNoticeDialog(activity);
        assertTrue(hint.isShowing());
        assertEquals("请检查定位权限", ((TextView) hint.findViewById(R.id.dialog_notice_title)).getText().toString());
        // With the permission denied, no city is ever located.
        assertNull(app.getLocCityInfo());
    }

    @Test
    public void aFixWithNoCityLeavesTheCityUnknown() {
        App app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);  // but no position yet
        start();
        // When the fix fails, the longitude is set to the text of Double.MIN_VALUE, which marks
        // the failure.
        waitFor("the failed fix", () -> String.valueOf(Double.MIN_VALUE).equals(
                SampleApplicationLike.getSampleApplicationLike().longitude));
        assertNull(app.getLocCityInfo());
    }

    @Test
    public void aFailedCityListShowsTheErrorToast() {
        server.failPath("/api/city/list", 500);
        try {
            MainActivity activity = start();
            waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);
            // A failed city list shows the network message from GlobalConfig and leaves the city
            // list empty.
            assertEquals(GlobalConfig.NETWORK_UNSTABLE_MESSAGE, ShadowToast.getTextOfLatestToast());
            assertTrue(activity.getApp().getCities().isEmpty());
        } finally {
            server.clearFailures();
        }
    }

    @Test
    public void selectingATabShowsItsFragmentAndHidesTheOthers() {
        MainActivity activity = start();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(home instanceof HomeFragment && home.isVisible());

        activity.selectTab(activity.getMsgTabIndex());
        Fragment msg = activity.getSupportFragmentManager().findFragmentByTag("MsgFragment");
        assertTrue(msg instanceof MsgFragment && msg.isVisible());
        // Switching tabs hides the earlier fragment instead of removing it, so the same instance
        // is shown again on return.
        assertTrue(home.isHidden());

        activity.selectTab(activity.getUserTabIndex());
        Fragment user = activity.getSupportFragmentManager().findFragmentByTag("UserCenterFragment");
        assertTrue(user instanceof UserCenterFragment && user.isVisible());
        assertTrue(home.isHidden() && msg.isHidden());

        activity.selectTab(activity.getHomeTabIndex());
        assertTrue(home.isVisible() && msg.isHidden() && user.isHidden());
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsRestoredTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(controller.get().getUserTabIndex());
        // Recreation restores the fragments; only one of them may be visible afterwards, not every
        // restored tab.
        MainActivity activity = controller.recreate().get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
            }
        }
        assertEquals(1, shown.size());
    }
}
