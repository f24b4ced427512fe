/*
 * Handles the picker's clear button: it closes the activity's picker view, then asks the activity
 * to clean the notice at the position the owning TimePickerViewListener was created with.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

final class ClockSettingClearListener implements View.OnClickListener {

    final TimePickerViewListener owner;

    ClockSettingClearListener(TimePickerViewListener t) {
        owner = t;
    }

    @Override
    public final void onClick(View v) {
        ClockSettingActivity.getPickerView(owner.activity).dismiss();
        owner.activity.cleanNotice(owner.position);
    }

}
