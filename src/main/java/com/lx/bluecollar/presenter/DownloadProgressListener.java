package com.lx.bluecollar.presenter;

import android.content.Context;

import com.lx.bluecollar.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Listener for okdownload tasks; most callbacks only log their stage under the tag
 * DownloadListener.
 */
public final class DownloadProgressListener implements com.liulishuo.okdownload.f_2 {
    final Context context;

    /**
     * 构造函数
     */
    DownloadProgressListener(Context _ctx) {
        context = _ctx;
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, int blockIndex, @j.b.a.d_2 Map<String, List<String>> responseHeaderFields) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(responseHeaderFields, "responseHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectTrialEnd");
    }

    @Override
    public void b(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, int blockIndex, long length) {
        f.l.b.I.f(task, "task");
        Logger.INSTANCE.log("DownloadListener", "fetchStart");
    }

    @Override
    public void c(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, int blockIndex, long length) {
        f.l.b.I.f(task, "task");
        Logger.INSTANCE.log("DownloadListener", "fetchProgress");
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, int blockIndex, long length) {
        f.l.b.I.f(task, "task");
        Logger.INSTANCE.log("DownloadListener", "fetchEnd");
    }

    @Override
    public void b(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, int blockIndex, @j.b.a.d_2 Map<String, List<String>> requestHeaderFields) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(requestHeaderFields, "requestHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectStart");
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, @j.b.a.d_2 com.liulishuo.okdownload.a.a.c_2 info, @j.b.a.d_2 com.liulishuo.okdownload.a.b.b_2 cause) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(info, "info");
        f.l.b.I.f(cause, "cause");
        // Logged when the task restarts from the beginning; the cause says why a resume was not
        // possible.
        Logger.INSTANCE.log("DownloadListener", "downloadFromBeginning");
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task) {
        f.l.b.I.f(task, "task");
        Logger.INSTANCE.log("DownloadListener", "taskStart");
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, @j.b.a.d_2 com.liulishuo.okdownload.a.b.a_2 cause, @j.b.a.e_2 Exception exception) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(cause, "cause");
        Logger logger = Logger.INSTANCE;
        logger.log("DownloadListener", "taskEnd");
        // The file path is saved as ad_path on every task end, including errors and cancels, so
        // the stored path can point to an incomplete file.
        com.channey.utils.l.b.a(context, "ad_path", task.g().getAbsolutePath());
        // Only COMPLETED and ERROR are logged; every other end cause falls through silently.
        switch (cause) {
            case COMPLETED:
                logger.log("DownloadListener", "COMPLETED");
                break;

            case ERROR:
                // exception is annotated nullable, so this line throws if an ERROR end arrives
                // without one.
                logger.log("DownloadListener", cause + "," + exception.getMessage());
                break;

            default:
                break;
        }

        // Runs after the path is saved, whatever the end cause.
        task.e();
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, @j.b.a.d_2 Map<String, List<String>> requestHeaderFields) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(requestHeaderFields, "requestHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectTrialStart");
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, @j.b.a.d_2 com.liulishuo.okdownload.a.a.c_2 info) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(info, "info");
        // Logged when the task resumes from the saved breakpoint.
        Logger.INSTANCE.log("DownloadListener", "downloadFromBreakpoint");
    }

    @Override
    public void a(@j.b.a.d_2 com.liulishuo.okdownload.i_2 task, int blockIndex, int responseCode, @j.b.a.d_2 Map<String, List<String>> responseHeaderFields) {
        f.l.b.I.f(task, "task");
        f.l.b.I.f(responseHeaderFields, "responseHeaderFields");
        Logger.INSTANCE.log("DownloadListener", "connectEnd");
    }

}
