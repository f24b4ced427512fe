/*
 * Click handler that only closes the activity's cancel-confirm dialog and takes no other action.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class UserInfoBackClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@Nullable View view) {
        this.activity.dismissCancelConfirmDialog();
    }
}
