/*
 * Reports a real-name status check to the presenter's PaymentActivity, using a UserInfo reply. A
 * reply whose isSuccess is true hands its content to onRealNameStatusCheckSuccess. Otherwise the
 * text from presenter.getErrorMsg goes to onRealNameStatusCheckFailure. Unlike
 * PaymentUserCallback, which receives the same UserInfo type, both failure paths here check the
 * message for null before passing it on.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentUserInfoCallback extends BaseSubscriber<UserInfo> {
    final PaymentPresenter presenter;

    /**
     * Has the same constructor shape as PaymentUserCallback; only the activity methods it calls
     * differ.
     */
    PaymentUserInfoCallback(PaymentPresenter presenter, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        PaymentActivity activity;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.onRealNameStatusCheckSuccess(ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            // Throws if getErrorMsg returned null, before the activity is called.
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            activity.onRealNameStatusCheckFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity activity = presenter.getActivity();
        // The activity must still be set on the presenter; null throws here.
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        activity.onRealNameStatusCheckFailure(errorMsg);
    }
}
