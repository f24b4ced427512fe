/*
 * Reacts to the danmaku view's drawing callbacks but acts only on prepared. It logs the event,
 * sets the detail screen's danmaku flag and starts the danmaku view taken from that screen's
 * cached views.
 */
package com.lx.bluecollar.page.position;

import com.lx.bluecollar.R;
import com.lx.bluecollar.util.Logger;

import org.jetbrains.annotations.Nullable;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class DanmakuPreparedListener implements master.flame.danmaku.controller.DrawHandler.Callback {
    @Override
    public void drawingFinished() {
    }


    @Override
    public void prepared() {
        Logger.INSTANCE.log("########## prepared");

        // The flag is set through the screen's static accessor before the view is started, so it
        // is already true when drawing begins.
        PositionDetailActivity.setShowDanmaku(activity, true);

        ((DanmakuView)this.activity.getCachedView(R.id.activity_job_detail_danmakuView)).start();

    }

    @Override
    public void danmakuShown(@Nullable master.flame.danmaku.danmaku.model.BaseDanmaku count) {
    }

    @Override
    public void updateTimer(@Nullable master.flame.danmaku.danmaku.model.DanmakuTimer danmakuTimer) {
    }


    DanmakuPreparedListener(PositionDetailActivity activity) {

        this.activity = activity;

    }
    final PositionDetailActivity activity;
}
