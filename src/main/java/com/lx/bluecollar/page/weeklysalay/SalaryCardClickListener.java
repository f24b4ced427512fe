/*
 * Click handler that only dismisses the salary card activity's dialog.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

final class SalaryCardClickListener implements View.OnClickListener {

    final SalaryCardActivity activity;

    SalaryCardClickListener(SalaryCardActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.dismissDialog();
    }

}
