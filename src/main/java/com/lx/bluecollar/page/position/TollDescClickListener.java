/*
 * On click, shows the detail screen's salary intro popup, titled with the charge intro string and
 * filled with the job's toll description.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

final class TollDescClickListener implements View.OnClickListener{

    final PositionDetailActivity activity;

    TollDescClickListener(PositionDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        String title = this.activity.getString(R.string.charge_intro);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.charge_intro)");
        // getJobDetail's result is used without a check, so the job detail must be set before this
        // runs.
        PositionDetailActivity.showSalaryIntroDialogFor(this.activity, title, PositionDetailActivity.getJobDetail(activity).getTollDesc());
    }

}
