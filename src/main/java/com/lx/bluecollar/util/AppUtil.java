/*
 * Two independent helpers. One reads the channel from the app's manifest meta-data with a fixed
 * fallback; the other reads a process's name from the proc file system.
 */
package com.lx.bluecollar.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The app's channel and the name of a running process. */
public final class AppUtil {

    private AppUtil() {
    }

    /** The channel written in the manifest's "CHANNEL" meta-data, else "android". */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled. A CHANNEL value that is not a
            // string also reads as null and falls back to "android".
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "android";
    }

    /** The process name from /proc, or null when it cannot be read. */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String name = reader.readLine();
            // cmdline separates its arguments with NUL bytes, not newlines, and trim strips every
            // char up to U+0020, including those NULs. An empty file gives null.
            return name == null ? null : name.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
