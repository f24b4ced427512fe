package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

/**
 * Finish button: closes the picker, then returnData() applies the picked options.
 */
final class ClockSettingConfirmListener implements View.OnClickListener {

    final TimePickerViewListener owner;

    ClockSettingConfirmListener(TimePickerViewListener t) {
        owner = t;
    }

    @Override
    public final void onClick(View v) {
        ClockSettingActivity.getPickerView(owner.activity).dismiss();
        ClockSettingActivity.getPickerView(owner.activity).returnData();
    }

}
