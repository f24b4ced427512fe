/*
 * Turns the reply to a pay request into a call on the presenter's PaymentActivity. Only a reply
 * whose isSuccess is true reaches onPaySuccess, carrying its PaymentRetInfo. The message for a
 * failed reply comes from presenter.getErrorMsg(ret), and for a thrown error from
 * presenter.getErrorMsg(throwable).
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.PaymentRetInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of a payment for PaymentActivity. Every failure message is passed to
 * onPayFailure.
 */
public final class PaymentResultCallback extends BaseSubscriber<PaymentRetInfo> {
    /**
     * Gives both the target activity, read again at each callback, and the error text.
     */
    final PaymentPresenter presenter;

    PaymentResultCallback(PaymentPresenter presenter, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<PaymentRetInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        PaymentActivity activity;
        String errorMsg;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            // Null once the presenter no longer holds an activity; the callback then throws
            // instead of ignoring the payment result.
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.onPaySuccess(ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            errorMsg = presenter.getErrorMsg(ret);
            activity.onPayFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // Fails fast on a null throwable.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        activity.onPayFailure(errorMsg);
    }
}
