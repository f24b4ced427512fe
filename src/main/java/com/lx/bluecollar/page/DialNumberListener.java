/*
 * Passes dial requests to the activity. Intrinsics rejects a null number by throwing, and any
 * other number goes to makePhoneCall unchanged.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.callback.PhoneDialListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DialNumberListener implements PhoneDialListener {
    final BaseActivity activity;

    @Override
    public void dial(@NotNull String str) {
        Intrinsics.checkParameterIsNotNull(str, "number");
        this.activity.makePhoneCall(str);
    }

    DialNumberListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
