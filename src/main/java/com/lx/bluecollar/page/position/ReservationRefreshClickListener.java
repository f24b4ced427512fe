/*
 * On click, closes the cancel-confirm dialog of the held reservations screen. The clicked view is
 * not used, and nothing else runs.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ReservationRefreshClickListener implements View.OnClickListener {

    @Override
    public void onClick(@Nullable View view) {
        this.activity.dismissCancelConfirmDialog();
    }

    final MyReservationActivity activity;

    ReservationRefreshClickListener(MyReservationActivity activity) {
        this.activity = activity;
    }

}
