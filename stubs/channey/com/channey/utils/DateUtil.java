// Stand-in for the channey helper library's DateUtil (older name of DateUtils).
package com.channey.utils;

public final class DateUtil {
    private DateUtil() {
    }

    public static String formatDate(long millis, String pattern) {
        return DateUtils.format(millis, pattern);
    }
}
