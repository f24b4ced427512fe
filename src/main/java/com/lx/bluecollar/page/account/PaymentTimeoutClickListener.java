/*
 * Closes the cancel-confirm dialog, sets the IOU real-name flag and starts real-name identity with
 * the fixed code.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The confirm button of the IOU's identity dialog: the real-name identity (request 38), after which
 * the IOU's liveness check follows.
 */
final class PaymentTimeoutClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentTimeoutClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissCancelConfirmDialog();
        // The flag is set before the identity screen opens, so it is already in place when that
        // screen's result returns.
        PaymentActivity.access$setMRealNameForBaitiao$p(activity, true);
        PaymentActivity.access$doRealNameIdentity(activity, 38);
    }
}
