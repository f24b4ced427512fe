/*
 * Click handler that finishes the given activity and ignores the clicked view.
 */
package com.lx.bluecollar.page;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    FinishClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
