/*
 * Logs each okdownload lifecycle event of a download task and turns the task's end into a result
 * for a DownloadTags.DownloadCallback. Every event is logged under the tag returned by
 * DownloadTags.getTag. Only taskEnd talks to the callback: it passes the downloaded file's
 * absolute path on completion or a message otherwise, then cancels the task.
 */
package com.lx.bluecollar.util;

import com.channey.utils.text.StringUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class DownloadLogListener implements DownloadListener {
    /**
     * Receives the outcome from taskEnd, either the file path through onSuccess or a message
     * through onError.
     */
    final DownloadTags.DownloadCallback callback;

    /**
     * Package-private, so listeners are created only from within this package.
     */
    DownloadLogListener(DownloadTags.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    /**
     * The connect callbacks only log their event name; the task, block index, response code and
     * headers are not inspected.
     */
    @Override
    public void connectEnd(@NotNull DownloadTask downloadTask, int blockIndex, int responseCode, @NotNull Map<String, List<String>> responseHeaderFields) {
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "connectEnd");
    }

    @Override
    public void connectStart(@NotNull DownloadTask downloadTask, int blockIndex, @NotNull Map<String, List<String>> requestHeaderFields) {
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "connectStart");
    }

    @Override
    public void connectTrialEnd(@NotNull DownloadTask downloadTask, int responseCode, @NotNull Map<String, List<String>> responseHeaderFields) {
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "connectTrialEnd");
    }

    @Override
    public void connectTrialStart(@NotNull DownloadTask downloadTask, @NotNull Map<String, List<String>> requestHeaderFields) {
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "connectTrialStart");
    }

    @Override
    public void downloadFromBeginning(@NotNull DownloadTask downloadTask, @NotNull BreakpointInfo info, @NotNull ResumeFailedCause cause) {
        // Both resume outcomes, restarting from the beginning or continuing from a saved
        // breakpoint, are only logged; the cause and breakpoint info are ignored.
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "downloadFromBeginning");
    }

    @Override
    public void downloadFromBreakpoint(@NotNull DownloadTask downloadTask, @NotNull BreakpointInfo info) {
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "downloadFromBreakpoint");
    }

    @Override
    public void fetchEnd(@NotNull DownloadTask downloadTask, int blockIndex, long contentLength) {
        // Logs the block index and the content length okdownload reports when that block's fetch
        // ends.
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "fetchEnd => blockIndex:" + blockIndex + " , contentLength:" + contentLength);
    }

    @Override
    public void fetchProgress(@NotNull DownloadTask downloadTask, int blockIndex, long increaseBytes) {
        // increaseBytes is the number of bytes added since the previous progress call for this
        // block, not a running total. Each call writes one log line.
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "fetchProgress => blockIndex:" + blockIndex + " , increaseBytes:" + increaseBytes);
    }

    @Override
    public void fetchStart(@NotNull DownloadTask downloadTask, int blockIndex, long contentLength) {
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "fetchStart");
    }

    @Override
    public void taskEnd(@NotNull DownloadTask downloadTask, @NotNull EndCause endCause, @Nullable Exception exception) {
        // Logs first, then dispatches on the end cause. The callback receives at most one
        // onSuccess or onError per task end.
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "taskEnd");
        // Other end causes such as CANCELED are reported to the callback as errors.
        switch (endCause) {
            case COMPLETED:
                DownloadTags.DownloadCallback downloadCallback = this.callback;
                File file = downloadTask.getFile();
                // A completed task without a file throws NullPointerException here, before
                // onSuccess is called.
                if (file == null) {
                    throw new NullPointerException();
                }
                String absolutePath = file.getAbsolutePath();
                downloadCallback.onSuccess(absolutePath);
                Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "COMPLETED");
                break;
            case ERROR:
                // onError carries the exception message when it is non-empty; an ERROR with a null
                // exception or blank message reports the end cause instead.
                if (!(exception == null || StringUtils.isEmpty(exception.getMessage()))) {
                    DownloadTags.DownloadCallback errorCallback = this.callback;
                    String message = exception.getMessage();
                    if (message == null) {
                        throw new NullPointerException();
                    }
                    errorCallback.onError(message);
                } else {
                    this.callback.onError(String.valueOf(endCause));
                }
                Logger logger = Logger.INSTANCE;
                String tag = DownloadTags.getTag(DownloadTags.QrCodeGenerator);
                StringBuilder sb = new StringBuilder();
                sb.append(endCause);
                sb.append(',');
                if (exception == null) {
                    throw new NullPointerException();
                }
                sb.append(exception.getMessage());
                logger.log(tag, sb.toString());
                break;
            default:
                this.callback.onError(String.valueOf(endCause));
                break;
        }
        // Runs after every end cause.
        downloadTask.cancel();
    }

    @Override
    public void taskStart(@NotNull DownloadTask downloadTask) {
        // Logs the start of the task only; the callback is not told.
        Logger.INSTANCE.log(DownloadTags.getTag(DownloadTags.QrCodeGenerator), "taskStart");
    }
}
