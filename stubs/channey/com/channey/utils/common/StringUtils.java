// Stand-in for the channey helper library's StringUtils in package com.channey.utils.common (the
// members the app calls from this package).
package com.channey.utils.common;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
