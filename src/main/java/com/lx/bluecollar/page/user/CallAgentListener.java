/*
 * The number comes from the activity's getUserAgentInfo and goes through its phonePermissionCheck
 * rather than being dialled here.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.bean.user.UserAgentInfo;

/**
 * Calls the agent's phone from the call-the-agent dialog, then closes the dialog.
 */
final class CallAgentListener implements View.OnClickListener {
    final UserAgentActivity activity;

    CallAgentListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserAgentInfo agent = this.activity.getUserAgentInfo();
        // If no agent is loaded, nothing is dialled, but the dialog still closes.
        if (agent != null) {
            this.activity.phonePermissionCheck(agent.getPhone());
        }
        this.activity.dismissCancelConfirmDialog();
    }
}
