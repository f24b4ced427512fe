package com.lx.bluecollar.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps downloaded files. */
public final class PermissionUtils {

    private PermissionUtils() {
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
