/*
 * Any click dismisses the cancel-confirm dialog of the UserAgentActivity given at construction.
 * Nothing else happens.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

/**
 * Closes the call-the-agent dialog without calling.
 */
final class UserAgentBackListener implements View.OnClickListener {
    final UserAgentActivity activity;

    UserAgentBackListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissCancelConfirmDialog();
    }
}
