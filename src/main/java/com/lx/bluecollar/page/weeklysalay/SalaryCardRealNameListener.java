package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

import android.content.Intent;

/**
 * Closes the dialog and opens the real name verification screen with request code 38.
 */
final class SalaryCardRealNameListener implements View.OnClickListener {

    final SalaryCardActivity activity;

    SalaryCardRealNameListener(SalaryCardActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.dismissDialog();
        // page.user.RealNameIdentityActivity is not built yet: it is started by its class name.
        activity.startActivityForResult(new Intent().setClassName(activity, "com.lx.bluecollar.page.user.RealNameIdentityActivity"), 38);
    }

}
