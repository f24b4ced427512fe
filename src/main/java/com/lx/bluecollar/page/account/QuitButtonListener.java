/*
 * Dismisses the notice dialog before finish, so the dialog does not outlive the screen that showed
 * it.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the paid notice: closes it and leaves the payment screen.
 */
final class QuitButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    QuitButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        activity.finish();
    }
}
