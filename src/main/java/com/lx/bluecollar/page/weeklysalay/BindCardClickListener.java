package com.lx.bluecollar.page.weeklysalay;

import android.view.View;

import android.content.Intent;

/**
 * Click handler for the bind-card button: runs the activity's pre-bind hook, then starts bind-card
 * step one.
 */
public final class BindCardClickListener implements View.OnClickListener {

    final SalaryCardActivity activity;
    BindCardClickListener(SalaryCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@org.jetbrains.annotations.Nullable View v) {
        activity.beforeBindCard();
        // The activity is always prepared by beforeBindCard before step one starts with request
        // code 1. page.card.BindCardStep1Activity is not built yet: it is started by its class name.
        activity.startActivityForResult(new Intent().setClassName(activity, "com.lx.bluecollar.page.card.BindCardStep1Activity"), 1);
    }

}
