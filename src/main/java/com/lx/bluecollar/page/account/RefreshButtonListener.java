/*
 * Only dismisses the notice dialog; it selects no other method and starts no payment, leaving the
 * next choice to the user.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The failed IOU verification notice's button (pay by WeChat instead): closes it.
 */
final class RefreshButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    RefreshButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
    }
}
