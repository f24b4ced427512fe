/*
 * Dismisses PaymentActivity's notice dialog and then finishes the activity, in that order.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the paid notice after WeChat's answer: closes it and leaves the payment screen.
 */
final class ExitButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    ExitButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        activity.finish();
    }
}
