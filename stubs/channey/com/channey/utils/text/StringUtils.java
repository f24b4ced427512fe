// Stand-in for the channey helper library's StringUtils in package com.channey.utils.text (the
// members the app calls from this package).
package com.channey.utils.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** "a, b ,c" -> "a,b,c": the comma-separated values trimmed, empty ones dropped. */
    public static String formatParam(String s) {
        if (s == null) return "";
        StringBuilder joined = new StringBuilder();
        for (String part : s.split(",")) {
            String value = part.trim();
            if (value.isEmpty()) continue;
            if (joined.length() > 0) joined.append(",");
            joined.append(value);
        }
        return joined.toString();
    }
}
