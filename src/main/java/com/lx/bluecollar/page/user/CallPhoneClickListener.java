/*
 * Click handler that asks the activity to check phone permission for the configured platform phone
 * number, then closes the cancel-confirm dialog.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.bean.common.PlatformConfigInfo;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CallPhoneClickListener implements View.OnClickListener {
    final UserAgentActivity activity;

    CallPhoneClickListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@Nullable View it) {
        UserAgentActivity userAgentActivity = this.activity;
        PlatformConfigInfo platformConfigInfo = userAgentActivity.getApp().getPlatformConfigInfo();
        // When the platform config is null, throwNpe raises an exception instead: no permission
        // check runs and the dialog stays open.
        if (platformConfigInfo != null) {
            userAgentActivity.phonePermissionCheck(platformConfigInfo.getPhone());
            // The dialog closes only after the permission check has been requested.
            this.activity.dismissCancelConfirmDialog();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
