/*
 * Deletes calendar events through the calendar content provider, after checking the write
 * permission at runtime.
 */
package com.lx.bluecollar.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;

/**
 * Clock-in reminders kept as calendar events, found by their title.
 */
public final class ReminderUtils {

    private ReminderUtils() {
    }

    /** Deletes the calendar events titled so; nothing without the calendar permission. Returns how many went. */
    public static int deleteReminder(Context context, String title) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        // Every event in every calendar whose title equals the given text exactly is removed; the
        // title is bound as a selection argument rather than spliced into the query, and a result
        // of 0 also means nothing matched.
        return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }
}
