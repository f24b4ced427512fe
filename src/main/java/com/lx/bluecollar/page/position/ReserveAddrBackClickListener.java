/*
 * Closes the cancel-confirm dialog when its back choice is tapped, leaving the reserve address
 * list screen open.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

final class ReserveAddrBackClickListener implements View.OnClickListener {
    final ReserveAddrListActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.dismissCancelConfirmDialog();
    }

    ReserveAddrBackClickListener(ReserveAddrListActivity activity) {
        this.activity = activity;
    }
}
