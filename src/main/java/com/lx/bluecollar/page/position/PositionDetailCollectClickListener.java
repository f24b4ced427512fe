/*
 * Closes the detail screen's cancel-confirm dialog, then opens the reservations list with that
 * screen as the launching context.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

final class PositionDetailCollectClickListener implements View.OnClickListener{

    /**
     * The screen is used both to close the dialog and to start the next screen.
     */
    final PositionDetailActivity activity;

    PositionDetailCollectClickListener(PositionDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        this.activity.dismissCancelConfirmDialog();
        MyReservationActivity.Companion.start(this.activity);
    }

}
