/*
 * Runs on the Timer's thread and sends empty message 0 to the view's handler, so each tick is
 * processed on that handler's thread.
 */
package com.lx.bluecollar.widget;

import java.util.TimerTask;

public final class CountDownTask extends TimerTask {

    final CountDownView countDownView;

    CountDownTask(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        CountDownView.access$getMHandler$p(this.countDownView).sendEmptyMessage(0);
    }
}
