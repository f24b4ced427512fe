/*
 * Closes the salary card activity's dialog, then opens RealNameIdentityActivity for a result with
 * request code 38.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

import com.lx.bluecollar.page.user.RealNameIdentityActivity;

final class SalaryCardRealNameListener implements View.OnClickListener {

    final SalaryCardActivity activity;

    SalaryCardRealNameListener(SalaryCardActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.dismissDialog();
        RealNameIdentityActivity.startForResult(activity, 38);
    }

}
