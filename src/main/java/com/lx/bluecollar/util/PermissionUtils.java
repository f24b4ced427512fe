/*
 * Small storage and device helpers: paths under the app's own directories, the device id from the
 * App object, PNG-to-Base64 encoding and file deletion.
 */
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
        // A zero-length array lets toArray allocate one of the right size; an empty list gives an
        // empty array.
        return permissions.toArray(new String[0]);
    }

    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and internal files
        // storage is used then.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Where the liveness SDK's licence is kept (the clock-in's licence check). */
    public static String getLicenseFilePath(Context context) {
        return new File(context.getFilesDir(), "megvii_license").getAbsolutePath();
    }

    // ---- the real-name identity's ID-card pictures ----

    /** The id the app gives this device (the App's device info). */
    public static String getDeviceId(Context context) {
        // The application context must be the App class, or the cast throws.
        return ((com.lx.bluecollar.App) context.getApplicationContext()).getDeviceInfo().getId();
    }

    /** The picture as PNG bytes in Base64, as the upload sends a file's content. */
    public static String encodeBitmap(android.graphics.Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; NO_WRAP keeps the Base64 on one
        // line without newlines.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** Deletes the file at the path, if there is one. */
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
