/*
 * Drives the "my reservations" screen against the test server: listing, cancelling after a confirm
 * dialog, a failed load with retry, and a failed cancel. open logs in as u1 and starts the screen
 * through its companion start method from a plain caller activity, then builds it from the
 * captured intent. reservation reads the server's stored state to check the outcome, and laidOut
 * forces layout so rows exist to inspect. logOut clears the token after each test.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.page.position.MyReservationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My reservations: the logged-in user's reservations; cancel asks first, then the server holds it cancelled. */
public class MyReservationActivityTest extends AppTestCase {

    /**
     * Clears the token so a test that follows does not start logged in.
     */
    @After
    public void logOut() {
        ((App) RuntimeEnvironment.getApplication()).setToken(null);
    }

    private MyReservationActivity open() {
        ((App) RuntimeEnvironment.getApplication()).setToken(server.issueToken("13800000001"));
        // A bare Activity serves only as the caller, so the intent and extras are the ones the
        // companion start method builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyReservationActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(MyReservationActivity.class, intent).setup().get();
    }

    /** The server's reservation (its state lives in the app's class loader: read as JSON text). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonObject reservation(String id) {
        // The state object cannot be cast across class loaders, so readState is given a function
        // that turns it into text. The raw cast lets this lambda be passed whatever the generic
        // parameter of readState is.
        java.util.function.Function<Object, String> asText = Object::toString;
        JsonObject state = new JsonParser().parse((String) server.readState((java.util.function.Function) asText)).getAsJsonObject();
        // This is a linear search on "id"; a missing id returns null, and a chained get on that
        // null would throw.
        for (JsonElement e : state.getAsJsonArray("reservations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * RecyclerView creates no child rows until it is measured and laid out. An exact 1080 by 4000
     * frame is tall enough for both rows, so getChildAt maps directly to rows. Laying out again on
     * each call picks up any rebinding.
     */
    private static RecyclerView laidOut(MyReservationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void listsTheReservationsAndCancelsOneAfterConfirming() {
        MyReservationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        // Layout is only forced once both items have arrived from the server; forced earlier, the
        // list would have no children to read.
        waitFor("the reservations", () -> list.getAdapter().getItemCount() == 2);
        laidOut(activity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), shown);
        }
        // The check is on the set of texts, not their order: both place names and both status
        // texts must appear in some row.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("浦东招聘点", "朝阳招聘点", "待支付", "已预约")));

        // the last row is the oldest reservation, rs1
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("朝阳招聘点", ((TextView) row.findViewById(R.id.item_reservation_name_tv)).getText().toString());
        row.findViewById(R.id.item_reservation_cancel_btn).performClick();
        // The cancel button only opens a dialog, and the zero request count proves nothing was
        // sent before the user confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(0, server.requestCount("/api/reservation/cancel"));
        confirm.findViewById(R.id.dialog_cancel_confirm_confirm).performClick();

        // the request is recorded before the server handles it: wait for the state
        waitFor("the cancel", () -> reservation("rs1").get("cancelled").getAsBoolean());
        assertEquals("rs1", server.lastRequest("/api/reservation/cancel").param("id"));
        // The list is laid out again on each poll because the row is rebound only after the server
        // answers. The row must show the cancelled status and hide its cancel button.
        waitFor("the list showing it cancelled", () -> {
            View last = laidOut(activity).getChildAt(list.getChildCount() - 1);
            return last != null && "已取消".contentEquals(((TextView) last.findViewById(R.id.item_reservation_status_tv)).getText())
                    && last.findViewById(R.id.item_reservation_cancel_btn).getVisibility() == View.GONE;
        });
    }

    @Test
    public void aServerErrorShowsTheRetryStateAndRetryLoads() {
        // The list returns 500 until clearFailures is called. The finally block clears it even
        // when an assertion fails, so later tests are not affected.
        server.failPath("/api/reservation/list", 500);
        MyReservationActivity activity;
        try {
            activity = open();
            View empty = activity.findViewById(R.id.empty_view);
            waitFor("the error state", () -> empty.getVisibility() == View.VISIBLE);
            assertEquals("加载失败", ((TextView) activity.findViewById(R.id.empty_view_title)).getText().toString());
            // isShown is false: the list is hidden while the error state is visible.
            assertFalse(activity.findViewById(R.id.activity_base_list_recyclerView).isShown());
        } finally {
            server.clearFailures();
        }
        // Failures are already cleared here, so the retry's new load succeeds and the list comes
        // back with both rows.
        activity.findViewById(R.id.empty_view_btn).performClick();
        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        waitFor("the reservations", () -> list.getAdapter().getItemCount() == 2 && list.isShown());
    }

    @Test
    public void aFailedCancelLeavesTheReservationAsItWas() {
        MyReservationActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.activity_base_list_recyclerView);
        waitFor("the reservations", () -> list.getAdapter().getItemCount() == 2);
        // The first child is the newest reservation, rs2.
        View row = laidOut(activity).getChildAt(0);
        assertEquals("浦东招聘点", ((TextView) row.findViewById(R.id.item_reservation_name_tv)).getText().toString());
        server.failPath("/api/reservation/cancel", 500);
        try {
            ShadowToast.reset();
            row.findViewById(R.id.item_reservation_cancel_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_confirm_confirm).performClick();
            // Any toast counts as the signal; its text is checked after the failure is cleared.
            waitFor("the notice", () -> ShadowToast.getLatestToast() != null);
        } finally {
            server.clearFailures();
        }
        assertEquals(GlobalConfig.NETWORK_UNSTABLE_MESSAGE, ShadowToast.getTextOfLatestToast());
        // After the 500, the server still holds rs2 uncancelled and the row still offers its
        // cancel button.
        assertFalse(reservation("rs2").get("cancelled").getAsBoolean());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_reservation_cancel_btn).getVisibility());
    }
}
