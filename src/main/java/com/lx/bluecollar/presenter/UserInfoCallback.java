/*
 * Sends the user-info reply to the UserCenterFragment held by the presenter. Success passes the
 * UserInfo content to showUserInfo. An unsuccessful reply or a thrown error is turned into text by
 * presenter.getErrorMsg, checked for null and shown through showUserInfoError. The fragment is
 * fetched from the presenter on each callback, so a presenter that no longer holds one makes
 * delivery throw.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.fragment.UserCenterFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UserInfoCallback extends BaseSubscriber<UserInfo> {
    final UserCenterPresenter presenter;
    /**
     * A Kotlin Ref.ObjectRef, a mutable box whose element field holds the wrapped value, supplied
     * by whoever creates this callback.
     */
    final Ref.ObjectRef activityRef;

    UserInfoCallback(UserCenterPresenter presenter, Ref.ObjectRef activityRef, BaseActivity baseActivity, boolean showLoading) {
        // showLoading is handed to BaseSubscriber unchanged.
        super(baseActivity, showLoading);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        UserCenterFragment fragment;
        String errorMsg;
        if (ret.isSuccess()) {
            fragment = presenter.getUserCenterFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            fragment.showUserInfo(ret.getContent());
        } else {
            fragment = presenter.getUserCenterFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            errorMsg = presenter.getErrorMsg(ret);
            // getErrorMsg must return non-null here, or this throws before the fragment is called.
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            fragment.showUserInfoError(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        UserCenterFragment fragment = presenter.getUserCenterFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        fragment.showUserInfoError(errorMsg);
    }
}
