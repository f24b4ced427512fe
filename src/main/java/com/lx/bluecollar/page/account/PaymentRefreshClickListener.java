/*
 * Only dismisses the cancel-confirm dialog; it sets no IOU flag, sends no request and leaves the
 * selected method unchanged.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * "再想想" of the IOU's identity dialog: closes it.
 */
final class PaymentRefreshClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentRefreshClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissCancelConfirmDialog();
    }
}
