package com.lx.bluecollar.page.user;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Closes the confirm dialog before asking the presenter to log out.
 */
public final class UserInfoSaveClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoSaveClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@Nullable View view) {
        this.activity.dismissCancelConfirmDialog();
        UserInfoActivity.getPresenter(this.activity).checkVerification();
    }
}
