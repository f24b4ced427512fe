/*
 * Dismisses PaymentActivity's two-button dialog, not its notice dialog, and then finishes the
 * activity.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The cancel button of the real-name notice (the fees differ by sex): without the real name the fee
 * is unknown, so it closes the notice and the payment screen.
 */
final class DismissButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    DismissButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissCancelConfirmDialog();
        activity.finish();
    }
}
