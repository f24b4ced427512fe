/*
 * Opens the position detail screen for a reservation row that has a position, after recording a
 * tracking event.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.util.ConfigKeys;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationDetailClickListener implements RecyclerViewItemClickListener {

    final MyReservationActivity activity;

    ReservationDetailClickListener(MyReservationActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(@NotNull View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        // Rows without a position are ignored, with no tracking and no navigation. The row is
        // looked up again by index below.
        if(MyReservationActivity.getDataList(activity).get(position).getPosition()!=null){
            MyReservationActivity.getPresenter(this.activity).track(this.activity, ConfigKeys.buildKey("myOrderList:positionDetail"));

            // Passes the caller name and request code 55 so that the detail screen starts for a
            // result.
            PositionDetailActivity.Companion
                    .startForResult(activity, MyReservationActivity.getDataList(activity).get(position).getPosition().getId(), "MyReservationActivity", 55);

        }

    }
}
