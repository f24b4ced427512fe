/*
 * Click handler for the salary card screen: it calls the screen's beforeBindCard hook, then starts
 * the first card-binding step, passing the screen and 1.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

import com.lx.bluecollar.activity.user.BindCardStep1Activity;

public final class BindCardClickListener implements View.OnClickListener {

    final SalaryCardActivity activity;
    BindCardClickListener(SalaryCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@org.jetbrains.annotations.Nullable View v) {
        activity.beforeBindCard();
        BindCardStep1Activity.start(activity, 1);
    }

}
