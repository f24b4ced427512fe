/*
 * Handler that turns the fragment's background results into UI changes. Licence failure shows a
 * toast. The located message hides loading and opens the clock-in confirmation. The locating
 * message shows a loading indicator.
 */
package com.lx.bluecollar.page.user;

import android.os.Handler;
import android.os.Message;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DakaHandler extends Handler {
    final DakaFragment fragment;

    DakaHandler(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(@NotNull Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        switch (msg.what) {
            // Codes 1 and 2 are the licence results posted by LocationLicenseRunnable. Success (1)
            // needs no action here.
            case 1:
                break;
            case 2:
                this.fragment.showToast("联网授权失败！请检查网络或找服务商");
                break;
            // Located and locating codes come from fragment getters, not constants, so they are
            // matched here rather than as case labels. If either equalled 1 or 2, the earlier
            // cases would take it.
            default:
                if (msg.what == DakaFragment.getMsgLocated(this.fragment)) {
                    this.fragment.getBaseActivity().dismissLoading();
                    DakaFragment.invokeDakaConfirm(this.fragment);
                } else if (msg.what == DakaFragment.getMsgLocating(this.fragment)) {
                    this.fragment.getBaseActivity().showLoading2();
                }
        }
    }
}
