/*
 * Dismisses PaymentActivity's notice dialog and then finishes the activity, in that order.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The fee-free notice's button: closes it and leaves the payment screen.
 */
final class CloseButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    CloseButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        activity.finish();
    }
}
