/*
 * Starts background downloads through OkDownload and names them for logging; QrCodeGenerator saves
 * a QR image under the app cache and reports through a DownloadCallback wrapped in
 * DownloadLogListener.
 */
package com.lx.bluecollar.util;

import android.content.Context;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

/** Downloads the app makes (each under its tag in the log) and how they report back. */
public final class DownloadTags {
    /** The agent's WeChat QR image: fetched into the cache, its path handed back. */
    public static final QrCodeGenerator QrCodeGenerator = new QrCodeGenerator();

    private DownloadTags() {
    }

    /**
     * The tag is the runtime class's simple name, so a QrCodeGenerator instance gives
     * "QrCodeGenerator"; a null argument throws.
     */
    public static String getTag(Object download) {
        return download.getClass().getSimpleName();
    }

    /** Told how a download goes: its progress, then the saved file's path or the failure. */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onError(String msg);

        void onProgress(int progress, long total);
    }

    public static final class QrCodeGenerator {
        public static void generate(Context context, String url, DownloadCallback callback) {
            // The file name comes from the URL's hash in hex, so the same URL always maps to the
            // same file: hash -1 gives "qr_ffffffff.png", and different URLs with equal hashes map
            // to one name.
            new DownloadTask.Builder(url, new File(context.getCacheDir(), "qr"))
                    .setFilename("qr_" + Integer.toHexString(url.hashCode()) + ".png")
                    .build()
                    .enqueue(new DownloadLogListener(callback));
        }
    }
}
