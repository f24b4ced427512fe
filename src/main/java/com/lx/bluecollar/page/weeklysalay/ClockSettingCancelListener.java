/*
 * Closes the activity's picker view when the picker's cancel button is tapped, without applying
 * any picked time.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

final class ClockSettingCancelListener implements View.OnClickListener {

    final TimePickerViewListener owner;

    ClockSettingCancelListener(TimePickerViewListener t) {
        owner = t;
    }

    @Override
    public final void onClick(View v) {
        ClockSettingActivity.getPickerView(owner.activity).dismiss();
    }

}
