/*
 * Close handler for the salary card screen: runs the screen's beforeClose hook first, then
 * finishes the activity.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

public final class SalaryCardCloseListener implements View.OnClickListener {
    final SalaryCardActivity activity;

    SalaryCardCloseListener(SalaryCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@org.jetbrains.annotations.Nullable View v) {
        this.activity.beforeClose();
        this.activity.finish();
    }
}
