/*
 * Closes the payment screen's notice dialog and then runs its face verification again, both called
 * on the PaymentActivity given to the constructor.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the failed upload notice: closes it and runs the liveness check again.
 */
final class MethodRetryClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    MethodRetryClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        PaymentActivity.access$faceVerify(activity);
    }
}
