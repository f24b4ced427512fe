/*
 * Receives the okdownload callbacks for one download task and logs each stage under the
 * DownloadListener tag. It reports the outcome through a DownloadUtil.DownloadCallback when the
 * task ends. Every stage callback except taskEnd only checks its non-null parameters and writes a
 * fixed log line. taskEnd is the one place that calls the callback, and afterwards it cancels the
 * task. Stage callbacks can arrive in any number before taskEnd, but they carry no state between
 * them, so their order does not change the result.
 */
package com.lx.bluecollar.presenter;

import android.content.Context;

import com.lx.bluecollar.util.DownloadUtil;
import com.lx.bluecollar.util.Logger;

import java.util.List;
import java.util.Map;

public final class DownloadProgressListener implements com.liulishuo.okdownload.DownloadListener {
    final Context context;
    /** Told the saved file's path, or why the download ended without it. */
    final DownloadUtil.DownloadCallback callback;

    /**
     * 构造函数
     */
    DownloadProgressListener(Context _ctx, DownloadUtil.DownloadCallback callback) {
        context = _ctx;
        this.callback = callback;
    }

    @Override
    public void connectTrialEnd(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, @org.jetbrains.annotations.NotNull Map<String, List<String>> responseHeaderFields) {
        // checkParameterIsNotNull throws if the library passes null for a parameter marked
        // NotNull. Every callback below repeats this guard before it logs anything.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(responseHeaderFields, "responseHeaderFields");
        // Neither the block index nor the response headers are recorded; only the stage name is
        // logged.
        Logger.INSTANCE.log("DownloadListener", "connectTrialEnd");
    }

    @Override
    public void fetchStart(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, long length) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        Logger.INSTANCE.log("DownloadListener", "fetchStart");
    }

    @Override
    public void fetchProgress(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, long length) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        // This may run many times per block while bytes arrive. The increment in length is not
        // logged or summed, so no progress value reaches the callback.
        Logger.INSTANCE.log("DownloadListener", "fetchProgress");
    }

    @Override
    public void fetchEnd(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, long length) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        Logger.INSTANCE.log("DownloadListener", "fetchEnd");
    }

    @Override
    public void connectStart(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, @org.jetbrains.annotations.NotNull Map<String, List<String>> requestHeaderFields) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(requestHeaderFields, "requestHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectStart");
    }

    @Override
    public void downloadFromBeginning(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, @org.jetbrains.annotations.NotNull com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, @org.jetbrains.annotations.NotNull com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {
        // The resume-failure cause is checked for null but not logged. So a restart from zero and
        // a resume from a breakpoint differ in the log only by their stage names.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cause, "cause");
        Logger.INSTANCE.log("DownloadListener", "downloadFromBeginning");
    }

    @Override
    public void taskStart(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        Logger.INSTANCE.log("DownloadListener", "taskStart");
    }

    /**
     * This is the only method that produces a result. It logs the end, reports success or failure
     * once through the callback according to the end cause, and then cancels the task.
     */
    @Override
    public void taskEnd(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, @org.jetbrains.annotations.NotNull com.liulishuo.okdownload.core.cause.EndCause cause, @org.jetbrains.annotations.Nullable Exception exception) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cause, "cause");
        // Held in a local because taskEnd logs up to twice.
        Logger logger = Logger.INSTANCE;
        logger.log("DownloadListener", "taskEnd");
        // Only a completed download hands its file's path on (kept by the callback); every
        // other end cause is logged and reported as a failure.
        switch (cause) {
            case COMPLETED:
                logger.log("DownloadListener", "COMPLETED");
                // The callback receives the absolute path string of the task's file, not the File
                // object.
                callback.onSuccess(task.getFile().getAbsolutePath());
                break;

            case ERROR:
                // The cause and the exception message are joined with a comma. For example, an
                // ERROR whose message is timeout gives ERROR,timeout in both the log and the
                // callback. A null message is concatenated as the text null.
                logger.log("DownloadListener", cause + "," + exception.getMessage());
                callback.onFailure(cause + "," + exception.getMessage());
                break;

            default:
                // String.valueOf gives the enum constant's name, so a cancelled task reports the
                // bare string CANCELED to onFailure.
                logger.log("DownloadListener", String.valueOf(cause));
                callback.onFailure(String.valueOf(cause));
                break;
        }

        // Runs after the path is handed on, whatever the end cause.
        task.cancel();
    }

    @Override
    public void connectTrialStart(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, @org.jetbrains.annotations.NotNull Map<String, List<String>> requestHeaderFields) {
        // This pairs with connectTrialEnd. Neither method reads the header maps beyond checking
        // that they are non-null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(requestHeaderFields, "requestHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectTrialStart");
    }

    @Override
    public void downloadFromBreakpoint(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, @org.jetbrains.annotations.NotNull com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        Logger.INSTANCE.log("DownloadListener", "downloadFromBreakpoint");
    }

    @Override
    public void connectEnd(@org.jetbrains.annotations.NotNull com.liulishuo.okdownload.DownloadTask task, int blockIndex, int responseCode, @org.jetbrains.annotations.NotNull Map<String, List<String>> responseHeaderFields) {
        // responseCode is not examined here. Success or failure is decided only by the end cause
        // that taskEnd receives.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(task, "task");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(responseHeaderFields, "responseHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectEnd");
    }

}
