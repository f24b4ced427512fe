/*
 * Closes the cancel-confirm dialog and then finishes the reserve address list activity, so this
 * choice leaves the screen.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

final class ReserveAddrCloseClickListener implements View.OnClickListener {
    final ReserveAddrListActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.dismissCancelConfirmDialog();
        this.activity.finish();
    }

    ReserveAddrCloseClickListener(ReserveAddrListActivity activity) {
        this.activity = activity;
    }
}
