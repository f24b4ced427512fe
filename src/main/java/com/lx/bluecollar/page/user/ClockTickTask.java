/*
 * Timer task that polls the fragment's location-finished flag and posts a message to the
 * fragment's handler. While locating it posts the locating message. Once the flag is set, it first
 * stops the timer and then posts the located message.
 */
package com.lx.bluecollar.page.user;

import java.util.TimerTask;

public final class ClockTickTask extends TimerTask {
    final DakaFragment fragment;

    ClockTickTask(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (DakaFragment.isLocationFinished(this.fragment)) {
            DakaFragment.invokeStopTimer(this.fragment);
            this.fragment.getHandler().sendEmptyMessage(DakaFragment.getMsgLocated(this.fragment));
            return;
        }
        this.fragment.getHandler().sendEmptyMessage(DakaFragment.getMsgLocating(this.fragment));
    }
}
