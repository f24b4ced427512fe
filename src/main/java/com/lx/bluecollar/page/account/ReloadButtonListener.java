/*
 * Only dismisses the notice dialog and sends no request, unlike PaymentRetryClickListener, which
 * reloads the order detail after dismissing.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the IOU verified notice: closes it (the order and user are reloaded already).
 */
final class ReloadButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    ReloadButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
    }
}
