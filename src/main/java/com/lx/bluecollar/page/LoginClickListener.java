package com.lx.bluecollar.page;

import android.view.View;

import com.lx.bluecollar.page.user.LoginActivity;

import org.jetbrains.annotations.Nullable;

public final class LoginClickListener implements View.OnClickListener {
    final BaseActivity activity;

    LoginClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(@Nullable View view) {
        // The notice dialog is closed before the login screen opens.
        this.activity.dismissNoticeDialog();
        // Uses the default for the second argument.
        LoginActivity.Companion.start$default(LoginActivity.Companion, this.activity, 0, 2, null);
    }
}
