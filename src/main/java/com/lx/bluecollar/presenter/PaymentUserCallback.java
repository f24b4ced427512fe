/*
 * Delivers a UserInfo reply to the presenter's PaymentActivity. Success calls onUserInfoGetSuccess
 * with the content. An unsuccessful reply and a thrown error both call
 * onPaymentOrderStatusGetFailure with text from presenter.getErrorMsg, so failures here land in
 * that handler rather than in one named for user info.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentUserCallback extends BaseSubscriber<UserInfo> {
    /**
     * Read at each callback for both the activity and the message text.
     */
    final PaymentPresenter presenter;

    PaymentUserCallback(PaymentPresenter presenter, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        PaymentActivity activity;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            // Throws when the presenter holds no activity.
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.onUserInfoGetSuccess(ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            activity.onPaymentOrderStatusGetFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // A null throwable is rejected before the activity lookup.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        activity.onPaymentOrderStatusGetFailure(errorMsg);
    }
}
