/*
 * Closes PaymentActivity's notice dialog and then finishes the activity; dismissing first keeps
 * the dialog from outliving the window it belongs to.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the notice that the payment is not confirmed yet: closes it and leaves the payment
 * screen (the result shows later in my reservations).
 */
final class BackButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    BackButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        activity.finish();
    }
}
