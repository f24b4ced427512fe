// Stand-in for the channey helper library's PrefsUtils (older name of Prefs): the same
// SharedPreferences file as Prefs.
package com.channey.utils;

import android.content.Context;

public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static void putString(Context context, String key, String value) {
        Prefs.putString(context, key, value);
    }

    public static void remove(Context context, String key) {
        Prefs.remove(context, key);
    }
}
