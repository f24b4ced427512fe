/*
 * Holds only a callback contract for file downloads: progress updates, then either the saved path
 * or a failure message.
 */
package com.lx.bluecollar.util;

/** Downloads of files the app keeps. */
public final class DownloadUtil {

    private DownloadUtil() {
    }

    /** Told how a download goes: its progress, then the saved file's path or the failure. */
    public interface DownloadCallback {
        void onFailure(String msg);

        void onProgress(int progress, long total);

        void onSuccess(String path);
    }
}
