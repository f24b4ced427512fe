/*
 * Connects the records calendar widget to its activity. The month arrows move the calendar by one
 * month, and tapping a day shows that day's records from the activity's records map. A selected
 * date is handed to the activity's callPhone. Week taps and month changes are ignored.
 */
package com.lx.bluecollar.page.weeklysalay;

import com.lx.bluecollar.R;
import com.lx.bluecollar.widget.CustomCalendar;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DakaCalendarListener implements CustomCalendar.CalendarListener {

    final DakaRecordsActivity activity;

    DakaCalendarListener(DakaRecordsActivity activity) { this.activity = activity; }

    @Override
    public void onDateSelected(@Nullable String date) {
        if (date == null) {
            throw new NullPointerException();
        }
        activity.callPhone(date);
    }

    @Override
    public void onNextMonthClick() {
        ((CustomCalendar) activity.getCachedView(R.id.activity_daka_record_cal)).changeMonth(1);
    }

    @Override
    public void onPreviousMonthClick() {
        ((CustomCalendar) activity.getCachedView(R.id.activity_daka_record_cal)).changeMonth(-1);
    }

    @Override
    public void onDayClick(int index, @NotNull String dayStr) {
        // Looks up dayStr in the activity's records map; a day with no entry passes null to
        // showRecords.
        DakaRecordsActivity.showRecords(activity, (ArrayList) DakaRecordsActivity.getRecords(activity).get(dayStr));
    }

    @Override
    public void onWeekClick(int index, @NotNull String weekStr) {
    }

    @Override
    public void onMonthChanged(@NotNull String monthStr, @NotNull Date month) {
    }

}
