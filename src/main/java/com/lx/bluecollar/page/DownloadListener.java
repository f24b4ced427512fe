/*
 * Receives the outcome of a DownloadUtil download for the main activity. Both failure and success
 * are logged through Logger with a fixed prefix. On success, the downloaded path and the captured
 * key are handed to downloadImg. Progress reports are ignored.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.util.DownloadUtil;
import com.lx.bluecollar.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DownloadListener implements DownloadUtil.DownloadCallback {
    final MainActivity activity;
    /**
     * Key captured at construction and passed to downloadImg together with each successfully
     * downloaded path.
     */
    final String key;

    @Override
    public void onFailure(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "msg");
        StringBuilder stringBuilder = new StringBuilder();
        String str2 = "CustomerDownloadListener onFailure ";
        stringBuilder.append(str2);
        stringBuilder.append(str);
        Logger.INSTANCE.log(stringBuilder.toString());
    }

    @Override
    public void onProgress(int i, long j) {
    }

    @Override
    public void onSuccess(@NotNull String str) {
        // The log line is written before downloadImg runs, so the path is recorded even if that
        // call throws.
        Intrinsics.checkParameterIsNotNull(str, "path");
        StringBuilder stringBuilder = new StringBuilder();
        String str2 = "CustomerDownloadListener onSuccess ";
        stringBuilder.append(str2);
        stringBuilder.append(str);
        Logger.INSTANCE.log(stringBuilder.toString());
        this.activity.downloadImg(str, this.key);
    }

    public DownloadListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.key = str;
    }
}
