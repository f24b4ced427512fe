/*
 * On click, records a tracking event for the telephone option on the reservations screen, then
 * attaches that screen's presenter to it.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.util.ConfigKeys;

import org.jetbrains.annotations.Nullable;

public final class ReservationTelephoneClickListener implements View.OnClickListener{

    final MyReservationActivity activity;

    ReservationTelephoneClickListener(MyReservationActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(@Nullable View view) {
        MyReservationActivity.getPresenter(this.activity).track(this.activity, ConfigKeys.buildKey("myOrderList:applyOnTelephone-reserve"));

        // This is the same presenter used for tracking above, read through the screen's static
        // accessor.
        this.activity.attachPresenter(MyReservationActivity.getPresenter(this.activity));

    }

}
