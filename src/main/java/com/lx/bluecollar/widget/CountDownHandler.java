package com.lx.bluecollar.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the handler's thread; each message removes one second from the remaining time and clamps
 * it at zero before showing it.
 */
public final class CountDownHandler extends Handler {

    final CountDownView countDownView;

    CountDownHandler(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        CountDownView view = this.countDownView;
        CountDownView.setRemainTime(view, CountDownView.getRemainTime(view) - 1000);
        if (CountDownView.getRemainTime(this.countDownView) < 0) {
            CountDownView.setRemainTime(this.countDownView, 0L);
        }
        CountDownView.showTime(this.countDownView, CountDownView.getRemainTime(this.countDownView));
    }
}
