/*
 * Closes the notice dialog, then asks the presenter for the order detail by the activity's order
 * id. It uses requestOrderDetail, not the fetchPaymentOrder that the message handler calls.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the real-name success notice: closes it and loads the order again (its fee now
 * follows the user's sex).
 */
final class PaymentRetryClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentRetryClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        PaymentActivity.access$getMPresenter$p(activity).requestOrderDetail(PaymentActivity.access$getMOrderId$p(activity));
    }
}
