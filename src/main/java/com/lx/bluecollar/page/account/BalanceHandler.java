/*
 * Runs on the main thread and acts only on message 0. It hides the balance screen's progress text,
 * shows its value view and enables the withdraw button, all through the activity's view cache.
 */
package com.lx.bluecollar.page.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lx.bluecollar.R;

/**
 * Message 0, posted 1.5 s after a balance is shown: the loading text gives way to the balance and
 * the withdraw button takes clicks.
 */
final class BalanceHandler extends Handler {
    final UserBalanceActivity activity;

    BalanceHandler(UserBalanceActivity activity) {
        // The main looper makes these view changes run on the UI thread, whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0) {
            return;
        }
        activity.getCachedView(R.id.activity_balance_progress_tv).setVisibility(View.GONE);
        activity.getCachedView(R.id.activity_balance_value_tv).setVisibility(View.VISIBLE);
        activity.setBtnClickable((AppCompatTextView) activity.getCachedView(R.id.activity_balance_btn), true);
    }
}
