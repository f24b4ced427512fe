/*
 * On click, calls the base screen's retry on the reservations screen through its Kotlin
 * default-argument helper, leaving the optional argument at its default.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.page.BaseActivity;

final class ReservationRetryClickListener implements View.OnClickListener{

    final MyReservationActivity activity;

    ReservationRetryClickListener(MyReservationActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        BaseActivity.retry$default(activity, null, 1, null);
    }

}
