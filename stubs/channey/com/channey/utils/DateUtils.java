// Stand-in for the channey helper library's DateUtils: epoch milliseconds to text and back with a
// SimpleDateFormat pattern, in the device's time zone. Callable statically (Kotlin, Java) and
// through INSTANCE (Java).
package com.channey.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Start of the given date in epoch milliseconds; 0 when the text does not fit the pattern. */
    public static long parse(String pattern, String text) {
        if (text == null) return 0L;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            return format.parse(text.trim()).getTime();
        } catch (ParseException | IllegalArgumentException notADate) {
            return 0L;
        }
    }
}
