/*
 * Like UserAgentBackListener, every click only calls dismissCancelConfirmDialog on the activity it
 * was built with.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

/**
 * Closes the call-the-hotline dialog without calling.
 */
final class UserAgentDismissListener implements View.OnClickListener {
    final UserAgentActivity activity;

    UserAgentDismissListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissCancelConfirmDialog();
    }
}
