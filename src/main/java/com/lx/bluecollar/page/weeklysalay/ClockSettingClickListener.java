/*
 * Click handler that first dismisses the activity's notice dialog and then starts its calendar
 * permission request, in that order.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ClockSettingClickListener implements View.OnClickListener {

    final ClockSettingActivity owner;

    ClockSettingClickListener(ClockSettingActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(@Nullable View view) {
        owner.dismissNoticeDialog();
        owner.requestCalendarPermission();
    }

}
