/*
 * Closes the cancel-confirm dialog, then starts real-name identity with getRealNameRequestCode.
 * Unlike PaymentTimeoutClickListener, it does not set the IOU real-name flag first.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * "实名认证" of the real-name notice: the real-name identity screen, for the payment's own request code.
 */
final class PaymentSelectClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentSelectClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissCancelConfirmDialog();
        PaymentActivity.access$doRealNameIdentity(activity, PaymentActivity.getRealNameRequestCode());
    }
}
