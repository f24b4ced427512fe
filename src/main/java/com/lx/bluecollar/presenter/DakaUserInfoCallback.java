/*
 * Delivers a user-info reply to the presenter's DakaFragment. It is built on ApiObserver instead
 * of BaseSubscriber, so its type argument is the full BaseResponseInfo. Success hands the UserInfo
 * on to the fragment. An unsuccessful reply reaches onUserInfoGetFailure only when
 * presenter.checkResponseCode, given activityRef and the reply code, returns true; a false result
 * delivers nothing. A thrown error goes to onUserInfoGetFailure without that check.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.DakaFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DakaUserInfoCallback extends ApiObserver<BaseResponseInfo<UserInfo>> {
    final DakaPresenter presenter;
    /**
     * Passed to checkResponseCode on the failure path; the fragment itself is looked up through
     * the presenter.
     */
    final BaseActivity activityRef;

    DakaUserInfoCallback(DakaPresenter presenter, BaseActivity activityRef, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaFragment fragment = presenter.getDakaFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        // Fails fast if getErrorMsg returned null, before the fragment sees the message.
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        fragment.onUserInfoGetFailure(errorMsg);
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        DakaFragment fragment;
        if (ret.isSuccess()) {
            fragment = presenter.getDakaFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            fragment.onUserInfoGetSuccess(ret.getContent());
        } else if (presenter.checkResponseCode(activityRef, ret.getCode())) {
            fragment = presenter.getDakaFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            fragment.onUserInfoGetFailure(errorMsg);
        }

    }
}
