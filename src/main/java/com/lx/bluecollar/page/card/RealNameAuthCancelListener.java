/*
 * Dismisses the card list's cancel-confirm dialog and nothing else; no identity screen starts, so
 * no result comes back to the list.
 */
package com.lx.bluecollar.page.card;

import android.view.View;

/** The real-name notice's cancel button: closes it. */
final class RealNameAuthCancelListener implements View.OnClickListener {
    final BankCardListActivity activity;

    RealNameAuthCancelListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissCancelConfirmDialog();
    }
}
