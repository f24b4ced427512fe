/*
 * Dismisses the card list's cancel-confirm dialog, then opens RealNameIdentityActivity for a
 * result.
 */
package com.lx.bluecollar.page.card;

import com.lx.bluecollar.page.user.RealNameIdentityActivity;
import android.view.View;

/**
 * The real-name notice's confirm button: closes it and opens real-name identity (request code 38).
 */
final class RealNameAuthConfirmListener implements View.OnClickListener {
    final BankCardListActivity activity;

    RealNameAuthConfirmListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissCancelConfirmDialog();
        // The card list activity is the caller, so its onActivityResult receives the identity
        // result under this code.
        RealNameIdentityActivity.startForResult(activity, 38);
    }
}
