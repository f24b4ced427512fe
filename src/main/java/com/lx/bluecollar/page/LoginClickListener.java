/*
 * Click handler that closes the notice dialog and then opens LoginActivity through its companion
 * start method, with this activity as the caller. The dismissal always happens before the login
 * screen is started.
 */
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
        this.activity.dismissNoticeDialog();
        // The request code is start's default (LoginActivity.REQUEST_LOGIN).
        LoginActivity.Companion.start(this.activity);
    }
}
