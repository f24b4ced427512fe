package com.lx.bluecollar.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps downloaded files, and the permissions it asks for. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** The permissions to request, as requestPermissions takes them. */
    public static String[] listToArray(java.util.List<String> permissions) {
        return permissions.toArray(new String[0]);
    }

    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Where the liveness SDK's licence is kept (the clock-in's licence check). */
    public static String getLicenseFilePath(Context context) {
        return new File(context.getFilesDir(), "megvii_license").getAbsolutePath();
    }
}
