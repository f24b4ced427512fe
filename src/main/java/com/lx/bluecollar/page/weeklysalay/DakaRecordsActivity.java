/*
 * Loads the current month's clock-ins through DakaRecordsPresenter into a map from day key to that
 * day's records. The map's keys mark the calendar, and showRecords fills the list below for one
 * day. getRecords and showRecords are static and take the activity, so code holding only the
 * activity, such as the calendar's listener, can read the map and redraw the list.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.weeklysalary.DakaRecordInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.DakaRecordsPresenter;
import com.lx.bluecollar.widget.CustomCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The user's clock-in records (from the clock-in tab's salary-record row): the month's records
 * from the server, marked on a calendar by day; a day's tap lists its clock-ins (today's at first).
 */
public final class DakaRecordsActivity extends BaseActivity implements IWeeklySalaryInterface.DakaRecords {

    private final DakaRecordsPresenter presenter = new DakaRecordsPresenter(this);
    /**
     * Starts empty, so a lookup before the first answer finds nothing. Its keys are compared with
     * the values that the calendar's getSelectedDay returns.
     */
    private Map<String, ArrayList<DakaRecordInfo>> records = new HashMap<>();

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, DakaRecordsActivity.class));
    }

    public static Map<String, ArrayList<DakaRecordInfo>> getRecords(DakaRecordsActivity activity) {
        return activity.records;
    }

    /** Lists the clock-ins of a day; none (null) shows the empty line. */
    public static void showRecords(DakaRecordsActivity activity, ArrayList<DakaRecordInfo> list) {
        LinearLayout container = activity.findViewById(R.id.activity_daka_record_list);
        container.removeAllViews();
        TextView empty = activity.findViewById(R.id.activity_daka_record_empty_tv);
        // Both null and an empty list show the empty line. A null list also ends here, after the
        // old rows have been cleared.
        empty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        if (list == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
        // Times are shown in GMT+8 whatever the device's zone, matching the month that initData
        // asks for.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (DakaRecordInfo info : list) {
            TextView row = new TextView(activity);
            row.setPadding(0, 16, 0, 16);
            // A flag of true gets the on-work label and false the off-work one. A missing address
            // leaves only the label and the time.
            row.setText(activity.getString(info.getFlag() ? R.string.daka_record_onwork : R.string.daka_record_offwork)
                    + "  " + format.format(new Date(info.getTime())) + "  " + (info.getAddress() == null ? "" : info.getAddress()));
            container.addView(row);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daka_records;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.daka_record_title));
        findViewById(R.id.common_title_back).setOnClickListener(view -> finish());
        ((CustomCalendar) getCachedView(R.id.activity_daka_record_cal)).setCalendarListener(new DakaCalendarListener(this));
    }

    @Override
    public void initData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.SIMPLIFIED_CHINESE);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The month key is formatted as yyyy-MM in GMT+8, so the month asked for does not shift
        // with the device's zone.
        presenter.loadDakaRecords(format.format(new Date()));
    }

    @Override
    public void onDakaRecordsGetSuccess(Map<String, ArrayList<DakaRecordInfo>> records) {
        // A null answer becomes an empty map, so the marking and the lookup below never see null.
        this.records = records == null ? new HashMap<>() : records;
        CustomCalendar calendar = (CustomCalendar) getCachedView(R.id.activity_daka_record_cal);
        calendar.setMarkedDays(this.records.keySet());
        // Redraws the list with the fresh records for whatever day the calendar currently has
        // selected.
        showRecords(this, this.records.get(calendar.getSelectedDay()));
    }

    @Override
    public void onDakaRecordsGetFailure(String msg) {
        // On failure the map and the calendar keep what they had.
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
