/*
 * Tests the shift reminder screen through its time-picker dialog and the alarm intents it starts.
 * pick clicks a row, collects the NumberPicker wheels of the newest dialog by walking its view
 * tree, sets hour then minute, and presses either finish or clear. Times must persist per shift:
 * the test reopens the screen with open() to read them back, and the night tab must show only its
 * own times. alarms drains every started activity from the shadow and keeps the set-alarm ones, so
 * each call uses up the queue of started intents.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lx.bluecollar.page.weeklysalay.ClockSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Clock setting: reminder times picked per shift, kept, cleared, set as alarms. */
public class ClockSettingActivityTest extends AppTestCase {

    /** As the clock-in tab opens it. */
    private static ClockSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockSettingActivity.class);
        return Robolectric.buildActivity(ClockSettingActivity.class, intent).setup().get();
    }

    /**
     * Walks the view tree depth-first in child order, so pickers are listed in layout order; pick
     * relies on the hour wheel coming before the minute wheel.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the row's picker, turns the wheels to hour:minute and taps the picker's button. */
    private static void pick(ClockSettingActivity activity, int row, int hour, int minute, int button) {
        activity.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // Index 0 is taken as the hour wheel and index 1 as the minute wheel, following the order
        // wheels finds them in.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        // The button is tv_finish to keep the time or iv_clear to remove it; the wheels are still
        // set first, so a clear passes 0 and 0.
        picker.findViewById(button).performClick();
    }

    /** The alarms the screen asked for, in order. */
    private static List<Intent> alarms(ClockSettingActivity activity) {
        List<Intent> out = new ArrayList<>();
        // Pulls started intents until the shadow has none left, so activities started before this
        // call are consumed too.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (AlarmClock.ACTION_SET_ALARM.equals(started.getAction())) {
                // Each match is put at the front, so the list is the reverse of the order
                // getNextStartedActivity yields; the test expects the day alarm at index 0.
                out.add(0, started);
            }
        }
        return out;
    }

    private static String shown(ClockSettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedTimesAreKeptSetAsAlarmsAndCleared() {
        ClockSettingActivity activity = open();
        pick(activity, R.id.activity_clock_setting_dakaonwork_group, 8, 30, R.id.tv_finish);
        assertEquals("08:30", shown(activity, R.id.activity_clock_setting_dakaonwork_choose_tv));
        // The night tab shows the night shift's times, which are still unset, so the 08:30 picked
        // above must stay with the day shift only.
        activity.findViewById(R.id.activity_clock_setting_night_tab).performClick();
        assertEquals("", shown(activity, R.id.activity_clock_setting_dakaonwork_choose_tv));
        pick(activity, R.id.activity_clock_setting_dakaoffwork_group, 20, 5, R.id.tv_finish);

        // reopened: both times are still there, each under its shift
        ClockSettingActivity again = open();
        assertEquals("08:30", shown(again, R.id.activity_clock_setting_dakaonwork_choose_tv));
        again.findViewById(R.id.activity_clock_setting_night_tab).performClick();
        assertEquals("20:05", shown(again, R.id.activity_clock_setting_dakaoffwork_choose_tv));

        // the add button sets one alarm per time
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // With the calendar permission granted, the button must start one set-alarm intent per
        // stored time: day on-work at 08:30 and night off-work at 20:05.
        again.findViewById(R.id.activity_clock_setting_addnotice_btn).performClick();
        List<Intent> alarms = alarms(again);
        assertEquals(2, alarms.size());
        Intent day = alarms.get(0);
        // Each alarm's message names its shift and whether it is on-work or off-work.
        assertEquals("白班上班提醒", day.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals(8, day.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, day.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        Intent night = alarms.get(1);
        assertEquals("夜班下班提醒", night.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals(20, night.getIntExtra(AlarmClock.EXTRA_HOUR, -1));

        // clear removes the night off-work time, on screen and for good
        pick(again, R.id.activity_clock_setting_dakaoffwork_group, 0, 0, R.id.iv_clear);
        // The clear empties the text on screen at once.
        assertEquals("", shown(again, R.id.activity_clock_setting_dakaoffwork_choose_tv));
        // A third instance shows the clear was also saved, since the night off-work time stays
        // empty.
        ClockSettingActivity third = open();
        third.findViewById(R.id.activity_clock_setting_night_tab).performClick();
        assertEquals("", shown(third, R.id.activity_clock_setting_dakaoffwork_choose_tv));
    }

    @Test
    public void withoutTheCalendarPermissionTheAddButtonAsksForIt() {
        ClockSettingActivity activity = open();
        // A time is picked first, so the permission check is the only thing that keeps the alarm
        // from being set.
        pick(activity, R.id.activity_clock_setting_dakaonwork_group, 7, 0, R.id.tv_finish);
        activity.findViewById(R.id.activity_clock_setting_addnotice_btn).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("该功能需要日历相关权限,请确认开启（请允许或在设置中开启权限）",
                ((TextView) notice.findViewById(R.id.dialog_notice_title)).getText().toString());
        // No set-alarm intent may be started while the permission notice is up.
        assertTrue(alarms(activity).isEmpty());
    }
}
