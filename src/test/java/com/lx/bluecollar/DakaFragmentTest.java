/*
 * Exercises the clock-in tab with a planted GPS fix and the test server. open logs in or out and
 * grants the permissions the tab uses. It plants a last-known GPS location whose extras carry a
 * city and ADDRESS, builds the main screen, adds a DakaFragment to its content area, and advances
 * the main looper ten seconds. A clock-in tap must lead to the liveness screen as a result
 * request. Its reply is fed back through the main screen's shadow, and the server's clock-in and
 * location records are then compared with ADDRESS. Logged-out and unverified users are sent to
 * login and to real-name identity instead.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.DakaFragment;
import com.lx.bluecollar.page.user.LoginActivity;
import com.lx.bluecollar.page.weeklysalay.DakaRecordsActivity;
import com.lx.bluecollar.service.LocationService;
import com.lx.bluecollar.widget.MyViewSwitcher;
import com.megvii.livenesslib.LivenessActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The clock-in tab, added to the main screen's content area the way the main screen adds its tabs. */
public class DakaFragmentTest extends AppTestCase {

    /**
     * The logged-in phone in the main test, whose clock-in records and saved locations are read
     * back from the server.
     */
    private static final String PHONE = "13800000001";
    private static final String ADDRESS = "北京市朝阳区建国路88号";

    private MainActivity main;
    private DakaFragment tab;

    /** The main screen with the clock-in tab added, located (the 8 fixes of a locate) at ADDRESS. */
    private void open(String phone) {
        App app = (App) RuntimeEnvironment.getApplication();
        // A null phone gives an empty token, which is the logged-out state; otherwise the issued
        // token is stored with a Bearer prefix.
        app.setToken(phone != null ? "Bearer " + server.issueToken(phone) : "");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("city", "北京");
        extras.putString("address", ADDRESS);
        // The city and address travel in the fix's extras; the tab's place text is expected to
        // equal ADDRESS.
        fix.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = new DakaFragment();
        // commitNowAllowingStateLoss runs the transaction at once, so tab.getView() can be used as
        // soon as open returns.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_main_content, tab, "DakaFragment").commitNowAllowingStateLoss();
        // Ten seconds of main-looper time lets delayed work, such as the repeated fixes of a
        // locate, run before the test reads the screen.
        idleSeconds(10);
    }

    private static void idleSeconds(int seconds) {
        // Moves the main looper's clock forward and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Taps a clock-in button and waits for the liveness screen the tab starts (request 80). */
    private ShadowActivity.IntentForResult clockInToLiveness() {
        tab.getView().findViewById(R.id.activity_daka_onwork_btn).performClick();
        idleSeconds(10);
        // A one-element array lets the lambda keep the intent it polls for; each poll takes one
        // started result off the queue, and the first non-null one ends the wait.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("the liveness screen", () -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(LivenessActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return started[0];
    }

    @Test
    public void tabShowsTimePlaceAndTickerAndClocksInBehindTheLivenessLicence() {
        open(PHONE);
        // The actual text is passed as the failure message, so a mismatch shows what the tab
        // displayed.
        assertTrue(text(R.id.activity_daka_time_tv), text(R.id.activity_daka_time_tv).matches("\\d{4}年\\d{2}月\\d{2}日 .*"));
        assertEquals(ADDRESS, text(R.id.activity_daka_loc_content_tv));
        MyViewSwitcher ticker = tab.getView().findViewById(R.id.fragment_daka_textswitcher);
        waitFor("the ticker", () -> ((TextView) ticker.getCurrentView()).getText().length() > 0);
        assertEquals("恭喜 138****0001 打卡领取红包 2.88 元", ((TextView) ticker.getCurrentView()).getText().toString());
        waitFor("the entry position", () -> text(R.id.fragment_daka_entryName_tv).equals("入职企业：北辰物流有限公司"));

        // the licence server refuses the liveness licence: the liveness screen ends at once
        int before = server.dakaRecords(PHONE).size();
        ShadowActivity.IntentForResult started = clockInToLiveness();
        // Created but not resumed: the liveness screen must already be finishing after create when
        // the licence is refused.
        Activity liveness = Robolectric.buildActivity(LivenessActivity.class, started.intent).create().get();
        assertTrue(liveness.isFinishing());
        // The refusal result is handed to the tab the way a returning activity's result would be.
        shadowOf(main).receiveResult(started.intent, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        waitFor("the refusal", () -> ShadowToast.showedToast("人脸检测未完成，请重试"));
        assertTrue(ShadowToast.showedToast("联网授权失败！请检查网络或找服务商"));
        // A refused liveness check must add no clock-in record on the server.
        assertEquals(before, server.dakaRecords(PHONE).size());

        // a detection's result (as the liveness screen returns it) uploads the images and clocks in
        started = clockInToLiveness();
        // Arbitrary bytes under image_best and image_env are enough for the upload that precedes
        // the clock-in.
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", new byte[]{1, 2, 3});
        images.put("image_env", new byte[]{4, 5, 6});
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "{}").putExtra("delta", "delta-1").putExtra("images", images));
        waitFor("the clock-in", () -> ShadowToast.showedToast("打卡成功"));
        List<String> records = server.dakaRecords(PHONE);
        assertEquals(before + 1, records.size());
        // Records grow at the end, so the new one is at index before; it holds the shift, ADDRESS
        // and 2.88, each separated by two spaces.
        assertEquals("on  " + ADDRESS + "  2.88", records.get(before));
        Intent service;
        do { // the Gaode SDK starts its own service too
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!LocationService.class.getName().equals(service.getComponent().getClassName()));
        // the location service it starts stores the position with the app's device id
        int saved = server.savedLocations(PHONE).size();
        // Runs the service as the system would, with create followed by one start command whose
        // start id is 1.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        waitFor("the position", () -> server.savedLocations(PHONE).size() > saved);
        String deviceId = ((App) RuntimeEnvironment.getApplication()).getDeviceInfo().getId();
        assertTrue(deviceId != null && !deviceId.isEmpty());
        // The saved location pairs the address with the app's device id, separated by two spaces.
        assertEquals(ADDRESS + "  " + deviceId, server.savedLocations(PHONE).get(saved));

        // The record group opens the records screen, which must list today's on-work entry ending
        // in ADDRESS.
        tab.getView().findViewById(R.id.fragment_wage_salary_record_group).performClick();
        Intent recordsIntent = shadowOf(main).getNextStartedActivity();
        DakaRecordsActivity screen = Robolectric.buildActivity(DakaRecordsActivity.class, recordsIntent).setup().get();
        waitFor("today's records", () -> texts(screen.findViewById(R.id.activity_daka_record_list), new ArrayList<>())
                .stream().anyMatch(t -> t.startsWith("上班打卡") && t.endsWith(ADDRESS)));
        // the ticker's lines shown after its icon loaded (from the development API host) carry it
        waitFor("the ticker's icon", () -> ((TextView) ticker.getCurrentView()).getCompoundDrawables()[2] != null);
    }

    @Test
    public void clockInWithoutLoginOpensTheLogin() {
        open(null);
        // With no token, the off-work button goes straight to login without any locate or looper
        // wait.
        tab.getView().findViewById(R.id.activity_daka_offwork_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clockInOfAnUnverifiedUserAsksForRealNameIdentity() {
        // A phone the server treats as not verified, so the clock-in stops at the real-name
        // dialog.
        open("13800000002");
        tab.getView().findViewById(R.id.activity_daka_onwork_btn).performClick();
        idleSeconds(10);
        waitFor("the real-name dialog", () -> BaseActivity.getCancelConfirmDialog(main) != null
                && BaseActivity.getCancelConfirmDialog(main).isShowing());
        // Confirming must start real-name identity for a result and close the dialog.
        BaseActivity.getCancelConfirmDialog(main).findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.lx.bluecollar.page.user.RealNameIdentityActivity", started.intent.getComponent().getClassName());
        assertTrue(!BaseActivity.getCancelConfirmDialog(main).isShowing());
    }
}
