/*
 * Sends the withdrawable reply to the presenter's UserCenterFragment. Success passes the
 * WithdrawableInfo content to showWithdrawable. An unsuccessful reply and a thrown error both get
 * their text from presenter.getErrorMsg; that text must be non-null and goes to
 * showWithdrawableError. The class follows the same lookup-then-deliver pattern as
 * UserInfoCallback, with the same presenter type and constructor shape.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.WithdrawableInfo;
import com.lx.bluecollar.fragment.UserCenterFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WithdrawableCallback extends BaseSubscriber<WithdrawableInfo> {
    final UserCenterPresenter presenter;
    /**
     * A Kotlin Ref.ObjectRef box supplied by the creator, as in UserInfoCallback.
     */
    final Ref.ObjectRef activityRef;

    WithdrawableCallback(UserCenterPresenter presenter, Ref.ObjectRef activityRef, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<WithdrawableInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        UserCenterFragment fragment;
        String errorMsg;
        if (ret.isSuccess()) {
            fragment = presenter.getUserCenterFragment();
            // The fragment is read from the presenter when the reply arrives; null throws instead
            // of dropping the update.
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            fragment.showWithdrawable(ret.getContent());
        } else {
            fragment = presenter.getUserCenterFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            errorMsg = presenter.getErrorMsg(ret);
            // Throws if getErrorMsg returned null, so the fragment never receives a null message.
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            fragment.showWithdrawableError(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // Rejects a null throwable first.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        UserCenterFragment fragment = presenter.getUserCenterFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        fragment.showWithdrawableError(errorMsg);
    }
}
