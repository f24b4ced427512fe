/*
 * Runs one countdown tick per message for a CountDownView. It subtracts 1000 ms from the view's
 * timestamp, floors the result at zero, and hands the new value to the view's formatting routine.
 */
package com.lx.bluecollar.widget;

import android.os.Handler;
import android.os.Message;

public final class CountDownHandler extends Handler {

    final CountDownView countDownView;

    CountDownHandler(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        CountDownView view = this.countDownView;
        CountDownView.access$setMTimeStamp$p(view, CountDownView.access$getMTimeStamp$p(view) - 1000);
        // The floor means a remaining 400 ms becomes 0, not -600.
        if (CountDownView.access$getMTimeStamp$p(this.countDownView) < 0) {
            CountDownView.access$setMTimeStamp$p(this.countDownView, 0L);
        }
        CountDownView.access$timestampFormat(this.countDownView, CountDownView.access$getMTimeStamp$p(this.countDownView));
    }
}
