/*
 * Subscriber that reports the baitiao order result to UserCenterPresenter's fragment. It calls
 * showBaitiaoOrder for a successful answer, and showBaitiaoOrderError for a refused one or a
 * thrown error. The fragment is fetched from the presenter when the result arrives, and each path
 * throws when it is missing. The presenter must therefore hold its fragment until the request ends
 * or is cancelled.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BaitiaoOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.UserCenterFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Delivers the baitiao order result to the presenter's user-center fragment. The activityRef is
 * stored but never read in this class.
 */
public final class UserCenterBaitiaoOrderCallback extends BaseSubscriber<BaitiaoOrderInfo> {
    final UserCenterPresenter presenter;
    final Ref.ObjectRef activityRef;

    UserCenterBaitiaoOrderCallback(UserCenterPresenter presenter, Ref.ObjectRef activityRef, BaseActivity baseActivity) {
        // The extra 2 and null arguments match a Kotlin default-argument constructor, which leaves
        // showLoading at its default value.
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<BaitiaoOrderInfo> ret) {
        // A null ret fails this check before any fragment lookup.
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        UserCenterFragment fragment;
        if (ret.isSuccess()) {
            fragment = presenter.getUserCenterFragment();
            // A detached presenter has no fragment, so any response that arrives after detach
            // throws a NullPointerException here.
            if (fragment == null) {
                // throwNpe always throws, so showBaitiaoOrder below is only reached with a
                // non-null fragment.
                Intrinsics.throwNpe();
            }

            // The content is passed on as the server gave it, with no null check.
            fragment.showBaitiaoOrder(ret.getContent());
        } else {
            fragment = presenter.getUserCenterFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            // On a non-success response, the message is taken from the response and shown through
            // the same error path as a thrown failure.
            String errorMsg = presenter.getErrorMsg(ret);
            // getErrorMsg turns a missing or empty msg into the fixed network text.
            fragment.showBaitiaoOrderError(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        UserCenterFragment fragment = presenter.getUserCenterFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        // For a network or parse failure, the message comes from the Throwable instead of a
        // response body.
        String errorMsg = presenter.getErrorMsg(throwable);
        // With BasePresenter's getErrorMsg, every failure here shows the same fixed text.
        fragment.showBaitiaoOrderError(errorMsg);
    }
}
