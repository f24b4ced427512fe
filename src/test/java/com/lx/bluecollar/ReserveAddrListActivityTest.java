/*
 * Tests the interview address list that a job detail starts for result through startWithAddresses.
 * The test builds the list with one address, lays it out and taps the address's reserve button. It
 * then sets the time wheels of the picker dialog and confirms. The stored reservation is matched
 * as JSON text on the server, and a second reservation of the same job must be refused with the
 * server's message. Other tests check that an address with blank coordinates gives a toast instead
 * of a map, and that a failed time request shows the network message. reserveSecondTime is also
 * used by ReserveSuccessActivityTest.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.ReserveAddrListActivity;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reserve: the job detail's interview addresses; an address and a time are chosen and reserved. */
public class ReserveAddrListActivityTest extends AppTestCase {

    /**
     * Walks the view tree depth first and collects NumberPickers in layout order. Index 0 is
     * therefore the first wheel, which has three entries per the check below, and index 1 is the
     * next wheel.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Counts the stored reservations whose text contains the fragment. Keys outside the fragment
     * may be in any order, but the keys inside it must appear in the stored order and with nothing
     * between them.
     */
    private static int reservationsLike(String json) {
        int count = 0;
        for (Object reservation : server.list("reservations")) {
            count += reservation.toString().contains(json) ? 1 : 0;
        }
        return count;
    }

    /** Taps the address's 预约, picks the second time of the first day and confirms. */
    static void reserveSecondTime(ReserveAddrListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.activity_reserve_addr_list_rv);
        // Laying the list out makes the first address a child view, so its reserve button can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The dialog shown before the tap is remembered, so a dialog left over from an earlier
        // call in the same test is not taken for the new picker.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(0).findViewById(R.id.item_reserve_addr_reserve_btn).performClick();
        waitFor("the time picker", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("朝阳招聘点", ((TextView) picker.findViewById(R.id.reserve_date_pick_locName_tv)).getText().toString());
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        assertEquals(3, wheels.get(0).getDisplayedValues().length);
        // With the first wheel left at index 0, setting the second wheel to 1 gives 14:00 on the
        // day after today, as the expected reserveTime below shows.
        wheels.get(1).setValue(1);
        picker.findViewById(R.id.reserve_date_pick_confirm).performClick();
    }

    @Test
    public void reservesTheChosenAddressAndTimeOnceOnly() {
        App app = (App) RuntimeEnvironment.getApplication();
        // user u2: u1's reservations are the reservation list's own test data
        app.setToken(server.issueToken("13800000002"));
        ArrayList<ReserveAddrInfo> addresses = new ArrayList<>();
        addresses.add(new ReserveAddrInfo("ra1", "朝阳招聘点", "北京市朝阳区建国路88号1层", "", "39.9087", "116.4605", null));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startWithAddresses starts the list for result, so the intent is taken with
        // getNextStartedActivityForResult.
        ReserveAddrListActivity.startWithAddresses(caller, addresses, "b03", "外卖骑手", 67);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ReserveAddrListActivity activity = Robolectric.buildActivity(ReserveAddrListActivity.class, intent).setup().get();

        reserveSecondTime(activity);
        // Waits for both the single reserve request and the screen started for result after the
        // server answers.
        waitFor("the reservation", () -> server.requestCount("/api/position/reserve") == 1
                && shadowOf(activity).peekNextStartedActivityForResult() != null);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        // Formatting in Asia/Shanghai with the ROOT locale keeps the expected date the same on any
        // machine. Adding 86_400_000 ms moves it one day ahead.
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // the server's JsonObject comes from another class loader: compared as its JSON text. It
        // keeps the shape of the seeded ones, which my reservations reads (place name, time text).
        String reservation = "\"userId\":\"u2\",\"positionId\":\"b03\",\"name\":\"朝阳招聘点\","
                + "\"address\":\"北京市朝阳区建国路88号1层\",\"latitude\":\"39.9087\",\"longitude\":\"116.4605\","
                + "\"reserveTime\":\"" + day.format(new Date(System.currentTimeMillis() + 86_400_000L)) + " 14:00\"";
        // Exactly one stored reservation carries all of these fields.
        assertEquals(1, reservationsLike(reservation));
        Intent success = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(success.getComponent().getClassName().endsWith("page.position.ReserveSuccessActivity"));

        // the same job again: the server refuses, the screen shows its message
        reserveSecondTime(activity);
        // The refusal arrives as the cancel-confirm dialog, not as a toast.
        waitFor("the refusal", () -> BaseActivity.getCancelConfirmDialog(activity) != null
                && BaseActivity.getCancelConfirmDialog(activity).isShowing());
        assertEquals("你已预约该职位的面试，请勿重复预约", ((TextView) BaseActivity.getCancelConfirmDialog(activity)
                .findViewById(R.id.dialog_cancel_confirm_content)).getText().toString());
        // Only the user and the job are matched, so a stored second reservation at any time would
        // raise the count.
        assertEquals(1, reservationsLike("\"userId\":\"u2\",\"positionId\":\"b03\""));
        // Signs the test out again so later tests do not start as u2.
        app.setToken("");
    }

    /** The list of b01's one address at these coordinates, laid out. */
    private static ReserveAddrListActivity addressAt(String latitude, String longitude) {
        ArrayList<ReserveAddrInfo> addresses = new ArrayList<>();
        addresses.add(new ReserveAddrInfo("ra1", "朝阳招聘点", "北京市朝阳区建国路88号1层", "", latitude, longitude, null));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReserveAddrListActivity.startWithAddresses(caller, addresses, "b01", "分拣员", 67);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ReserveAddrListActivity activity = Robolectric.buildActivity(ReserveAddrListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_reserve_addr_list_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return activity;
    }

    @Test
    public void anAddressWithoutCoordinatesSaysItHasNoMap() {
        // Blank latitude and longitude give an address that has no position to show.
        ReserveAddrListActivity activity = addressAt("", "");
        // Clears what setup started, so the null check below sees only what the tap starts.
        shadowOf(activity).clearNextStartedActivities();
        ((RecyclerView) activity.findViewById(R.id.activity_reserve_addr_list_rv)).getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.address_dnt_support_func), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServerErrorOnTheTimesIsShown() {
        RecyclerView list = addressAt("39.9087", "116.4605").findViewById(R.id.activity_reserve_addr_list_rv);
        // The failure is set after the list is built, so only time requests made after this point
        // answer 500.
        server.failPath("/api/position/reserve-times", 500);
        try {
            list.getChildAt(0).findViewById(R.id.item_reserve_addr_reserve_btn).performClick();
            waitFor("the error", () -> GlobalConfig.NETWORK_UNSTABLE_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The finally clears the failure even when the wait times out.
            server.clearFailures();
        }
    }
}
