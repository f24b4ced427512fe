/*
 * Passes the result of a payment-order lookup to the PaymentActivity the presenter holds. A reply
 * whose isSuccess is true gives its PaymentOrderInfo content to onPaymentOrderGetSuccess.
 * Otherwise presenter.getErrorMsg turns the reply, or a thrown error, into text.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the payment order lookup for PaymentActivity. Each failure message goes to
 * onPaymentOrderGetFailure.
 */
public final class PaymentOrderQueryCallback extends BaseSubscriber<PaymentOrderInfo> {
    /**
     * Read on each callback for the activity, so results go to whatever activity the presenter
     * holds when they arrive.
     */
    final PaymentPresenter presenter;

    PaymentOrderQueryCallback(PaymentPresenter presenter, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<PaymentOrderInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        PaymentActivity activity;
        String errorMsg;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            // A presenter without an activity makes this throw rather than drop the result.
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.onPaymentOrderGetSuccess(ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            errorMsg = presenter.getErrorMsg(ret);
            activity.onPaymentOrderGetFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // Null throwables are rejected before any lookup.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        activity.onPaymentOrderGetFailure(errorMsg);
    }
}
