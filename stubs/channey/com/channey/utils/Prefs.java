// Stand-in for the channey helper library's Prefs: key/value storage in Android SharedPreferences.
// Every channey preference helper (Prefs, PrefsUtils, SharedPreferenceUtils) uses the one file
// FILE_NAME. Missing strings read as "". Callable statically (Kotlin) and through INSTANCE (Java).
package com.channey.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class Prefs {
    public static final String FILE_NAME = "channey_prefs";
    public static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    static SharedPreferences prefs(Context context, int mode) {
        return context.getSharedPreferences(FILE_NAME, mode);
    }

    public static String getString(Context context, String key) {
        return prefs(context, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** Reads a list saved by putStringList; empty when there is none. */
    public static ArrayList<String> getStringList(Context context, String key) {
        ArrayList<String> list = new ArrayList<>();
        String json = prefs(context, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        } catch (JSONException notAList) {
            list.clear();
        }
        return list;
    }

    /** Saves the list in order (as a JSON array). */
    public static void putStringList(Context context, String key, List<String> list) {
        putString(context, key, new JSONArray(list).toString());
    }

    public static void remove(Context context, String key) {
        prefs(context, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
