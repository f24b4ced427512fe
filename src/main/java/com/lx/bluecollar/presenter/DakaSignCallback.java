/*
 * Reports the outcome of a punch submission to the presenter's DakaFragment. Success passes the
 * DakaRespInfo content on. A server-side failure passes the message, the reply's own code and the
 * toastOnError flag given at construction. A thrown error has no reply code, so it passes the
 * fixed code string "10000001" in its place.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.weeklysalary.DakaRespInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.DakaFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DakaSignCallback extends BaseSubscriber<DakaRespInfo> {
    final DakaPresenter presenter;
    /**
     * Forwarded unchanged to onDakaSubmitFailure on both failure paths; the success path does not
     * use it.
     */
    final boolean toastOnError;
    final BaseActivity activityRef;

    DakaSignCallback(DakaPresenter presenter, boolean toastOnError, BaseActivity activityRef, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
        this.toastOnError = toastOnError;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<DakaRespInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        DakaFragment fragment;
        if (ret.isSuccess()) {
            fragment = presenter.getDakaFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            fragment.onDakaSubmitSuccess(ret.getContent());
        } else {
            fragment = presenter.getDakaFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            // The server's code is passed through unchanged, so the fragment receives it next to
            // the message.
            fragment.onDakaSubmitFailure(errorMsg, ret.getCode(), toastOnError);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaFragment fragment = presenter.getDakaFragment();
        // Null means the presenter no longer holds a fragment, and the callback throws here.
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        // With no reply there is no server code, so this fixed string takes its place.
        fragment.onDakaSubmitFailure(errorMsg, "10000001", toastOnError);
    }
}
