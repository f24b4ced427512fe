/*
 * A self-built month view: month holds the first day of the shown month, and showMonth rebuilds
 * the whole grid from it, markedDays and selectedDay on every change. The header arrows only
 * notify the listener, and the caller moves the month with changeMonth, which redraws and then
 * reports. Day taps update selectedDay, redraw and then notify; all day strings are formatted in
 * the fixed GMT+8 zone, whatever the device's zone.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * A month calendar: a header (previous month, "yyyy年MM月", next month), the weekday row and the
 * days of the month. Days are named "yyyy-MM-dd" (GMT+8, the clock-in's day); marked days (e.g.
 * days with clock-ins) are shown in colour, the selected one on a background. Taps go to the
 * CalendarListener.
 */
public class CustomCalendar extends LinearLayout {

    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8:00");
    /**
     * Sunday comes first, matching Calendar's DAY_OF_WEEK order, where Sunday is 1; showMonth
     * relies on this for the leading blanks.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * The constructor pins it to day 1, and adding months keeps it there, since every month has a
     * first day.
     */
    private final Calendar month = Calendar.getInstance(ZONE, Locale.SIMPLIFIED_CHINESE);
    private final Set<String> markedDays = new HashSet<>();
    private final TextView title;
    private final GridLayout days;
    private String selectedDay;
    private CalendarListener listener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView previous = cell("<");
        previous.setOnClickListener(v -> {
            // The arrows don't change the month themselves; unless the listener calls changeMonth,
            // they do nothing.
            if (listener != null) listener.onPreviousMonthClick();
        });
        title = cell("");
        TextView next = cell(">");
        next.setOnClickListener(v -> {
            if (listener != null) listener.onNextMonthClick();
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Today's date in GMT+8, so near midnight it can differ from the device's local date.
        selectedDay = format("yyyy-MM-dd", new Date());
        showMonth();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /** Moves the shown month by the given number of months and tells the listener. */
    public void changeMonth(int delta) {
        // Calendar carries across years, so a delta of -1 from January gives December of the year
        // before.
        month.add(Calendar.MONTH, delta);
        showMonth();
        if (listener != null) {
            // The listener gets "yyyy-MM" text and the Date of the first day, which also keeps the
            // time of day at which the view was created.
            listener.onMonthChanged(format("yyyy-MM", month.getTime()), month.getTime());
        }
    }

    /** The days ("yyyy-MM-dd") to show as marked. */
    public void setMarkedDays(Collection<String> marked) {
        // The set is replaced, not merged; strings must match "yyyy-MM-dd" exactly, so a day
        // written without leading zeros is never marked.
        markedDays.clear();
        markedDays.addAll(marked);
        showMonth();
    }

    /** The selected day ("yyyy-MM-dd"; today at first). */
    public String getSelectedDay() {
        return selectedDay;
    }

    private void showMonth() {
        title.setText(format("yyyy年MM月", month.getTime()));
        // Every call discards all children and rebuilds the weekday row, the blanks and the days,
        // so no old cell or click listener survives.
        days.removeAllViews();
        for (int i = 0; i < WEEK.length; i++) {
            final int index = i;
            TextView week = cell(WEEK[i]);
            week.setOnClickListener(v -> {
                if (listener != null) listener.onWeekClick(index, WEEK[index]);
            });
            days.addView(week, dayParams());
        }
        Calendar day = (Calendar) month.clone();
        // There are DAY_OF_WEEK minus one blanks, so a month starting on a Wednesday (4) gets
        // three empty cells before day 1.
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            days.addView(cell(""), dayParams());
        }
        int count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= count; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            final String dayStr = format("yyyy-MM-dd", day.getTime());
            final int index = i - 1;
            TextView cell = cell(String.valueOf(i));
            if (markedDays.contains(dayStr)) {
                cell.setTextColor(Color.parseColor("#FF6200"));
            }
            // A selected day in another month stays selected but gets no background here; the
            // marked and selected styles can both apply to one cell.
            if (dayStr.equals(selectedDay)) {
                cell.setBackgroundColor(Color.parseColor("#FFE0CC"));
            }
            cell.setOnClickListener(v -> {
                // selectedDay changes and the grid redraws before the listener runs, so
                // getSelectedDay already returns the tapped day; the index passed is zero-based,
                // so day 1 reports 0.
                selectedDay = dayStr;
                showMonth();
                if (listener != null) listener.onDayClick(index, dayStr);
            });
            days.addView(cell, dayParams());
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        cell.setText(text);
        return cell;
    }

    private static GridLayout.LayoutParams dayParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // A width of 0 with column weight 1 makes the seven columns share the width equally; each
        // child needs its own params object, hence a new one per call.
        params.width = 0;
        return params;
    }

    private static String format(String pattern, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
        // A new formatter is made for each call with the zone set, so the output is in GMT+8
        // whatever the device's zone.
        format.setTimeZone(ZONE);
        return format.format(date);
    }

    /** What the calendar reports. */
    public interface CalendarListener {
        void onDateSelected(String date);

        void onNextMonthClick();

        void onPreviousMonthClick();

        void onDayClick(int index, String dayStr);

        void onWeekClick(int index, String weekStr);

        void onMonthChanged(String monthStr, Date month);
    }
}
