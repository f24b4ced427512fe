/*
 * Handles a click on a reservation row's cancel control. It records a tracking event, then asks
 * the reservations screen to cancel the reservation at the clicked position.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.util.ConfigKeys;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationCancelClickListener implements RecyclerViewItemClickListener {

    final MyReservationActivity activity;

    ReservationCancelClickListener(MyReservationActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(@NotNull View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        MyReservationActivity.getPresenter(this.activity).track(this.activity, ConfigKeys.buildKey("myOrderList:cancelReservation"));

        // The position indexes the screen's data list directly, so it must lie within that list's
        // bounds or get throws.
        MyReservationActivity.cancelReservation(activity, MyReservationActivity.getDataList(activity).get(position));

    }

}
