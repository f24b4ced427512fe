// Stand-in for the channey helper library's StringUtils in package com.channey.utils.string (the
// members the app calls from this package).
package com.channey.utils.string;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
