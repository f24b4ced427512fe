/*
 * Holds the screen as a plain Activity, so any screen can use it. The result is set before finish
 * so that the caller receives it.
 */
package com.lx.bluecollar.page.user;

import android.app.Activity;
import android.view.View;

/**
 * The empty view's "find a job" button: closes the screen with result 10087, which tells the
 * caller to go to the jobs.
 */
final class GotoFindJobClickListener implements View.OnClickListener {
    final Activity activity;

    GotoFindJobClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10087);
        activity.finish();
    }
}
