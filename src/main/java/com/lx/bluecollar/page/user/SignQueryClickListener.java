/*
 * Click handler that asks the fragment's presenter to check the clock-in status.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.presenter.DakaPresenter;

import kotlin.jvm.internal.Intrinsics;

final class SignQueryClickListener implements View.OnClickListener {
    final DakaFragment fragment;

    SignQueryClickListener(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        DakaPresenter presenter = DakaFragment.getPresenter(this.fragment);
        // A null presenter leads to throwNpe, which raises an exception instead of silently
        // skipping the status check.
        if (presenter != null) {
            presenter.checkDakaStatus();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
