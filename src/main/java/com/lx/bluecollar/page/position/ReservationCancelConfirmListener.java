/*
 * Confirms cancelling one reservation by sending its id to the reservations screen's presenter,
 * then closes the confirm dialog.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.position.MyReservationInfo;

import org.jetbrains.annotations.Nullable;

public final class ReservationCancelConfirmListener implements View.OnClickListener {

    @Override
    public void onClick(@Nullable View view) {
        // The id comes from the reservation captured when this listener was built, not from the
        // clicked view.
        MyReservationActivity.getPresenter(this.activity).cancelReservation(this.reservation.getId());
        this.activity.dismissCancelConfirmDialog();
    }

    final MyReservationActivity activity;
    final MyReservationInfo reservation;

    ReservationCancelConfirmListener(MyReservationActivity activity, MyReservationInfo info) {
        this.activity = activity;
        this.reservation = info;
    }

}
