/*
 * Turns date text written in a caller-given pattern into epoch milliseconds, using Chinese locale
 * rules, and folds every parse failure into 0.
 */
package com.lx.bluecollar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates written in a pattern, read as epoch milliseconds. */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** The time the text gives in the pattern (the device's time zone); 0 when it is no such date. */
    public static long parseToMillis(String pattern, String text) {
        try {
            // Parsing starts at the beginning of the text and may stop early, so trailing text
            // after a full match is ignored; a null pattern or null text ends in the catch.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
