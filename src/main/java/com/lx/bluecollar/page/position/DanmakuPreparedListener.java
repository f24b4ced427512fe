package com.lx.bluecollar.page.position;

import com.lx.bluecollar.R;
import com.lx.bluecollar.util.Logger;

import org.jetbrains.annotations.Nullable;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Starts the danmaku view once the danmaku engine reports it is prepared.
 */
public final class DanmakuPreparedListener implements master.flame.danmaku.a.o.a_2{
    @Override
    public void m() {
    }


    @Override
    public void n() {
        Logger.INSTANCE.log("########## prepared");

        // The flag is set before start so it already holds when the view begins drawing.
        PositionDetailActivity.setAlreadyAttention(activity, true);

        ((DanmakuView)this.activity.getCachedView(R.id.activity_job_detail_danmakuView)).start();

    }

    @Override
    public void b(@Nullable master.flame.danmaku.b.b.d_2 count) {
    }

    @Override
    public void a(@Nullable master.flame.danmaku.b.b.f_2 danmakuTimer) {
    }


    DanmakuPreparedListener(PositionDetailActivity activity) {

        this.activity = activity;

    }
    final PositionDetailActivity activity;
}
