/*
 * Strips space characters from grouped number text; null becomes the empty string, and tabs or
 * other whitespace stay in.
 */
package com.lx.bluecollar.util;

/** Helpers for the numbers typed in groups (card and phone numbers). */
public final class IdCardUtils {

    private IdCardUtils() {
    }

    /** The text without its spaces, e.g. "6222 0212 3456 7890" gives "6222021234567890". */
    public static String removeSpaces(String text) {
        return text == null ? "" : text.replace(" ", "");
    }
}
