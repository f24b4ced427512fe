// Stand-in for the channey helper library's SharedPreferenceUtils, called through its companion
// (SharedPreferenceUtils.Companion.getString(ctx, key[, mode]), putString, getLong, putLong). Same
// SharedPreferences file as Prefs; missing strings read as "", missing longs as 0.
package com.channey.utils;

import android.content.Context;

public final class SharedPreferenceUtils {
    public static final Companion Companion = new Companion();

    private SharedPreferenceUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        public String getString(Context context, String key) {
            return getString(context, key, Context.MODE_PRIVATE);
        }

        public String getString(Context context, String key, int mode) {
            return Prefs.prefs(context, mode).getString(key, "");
        }

        public void putString(Context context, String key, String value) {
            Prefs.putString(context, key, value);
        }

        public long getLong(Context context, String key) {
            return Prefs.prefs(context, Context.MODE_PRIVATE).getLong(key, 0L);
        }

        public void putLong(Context context, String key, long value) {
            Prefs.prefs(context, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        }
    }
}
