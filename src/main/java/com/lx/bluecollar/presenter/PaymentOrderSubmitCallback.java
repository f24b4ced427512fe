/*
 * Handles the reply to a payment-order update for the presenter's PaymentActivity. Success goes to
 * onPaymentOrderStatusGetSuccess with the PaymentOrderInfo content. An unsuccessful reply and a
 * thrown error both end in onUpdatePaymentOrderInfoFailure, with text from presenter.getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOrderSubmitCallback extends BaseSubscriber<PaymentOrderInfo> {
    final PaymentPresenter presenter;

    /**
     * showLoading is passed straight to BaseSubscriber; this class does not read it.
     */
    PaymentOrderSubmitCallback(PaymentPresenter presenter, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<PaymentOrderInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        PaymentActivity activity;
        if (ret.isSuccess()) {
            activity = presenter.getActivity();
            // Throws when the presenter no longer holds an activity, instead of discarding the
            // reply.
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.onPaymentOrderStatusGetSuccess(ret.getContent());
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            // On this path the message is built from the server reply itself, not from a
            // throwable.
            String errorMsg = presenter.getErrorMsg(ret);
            activity.onUpdatePaymentOrderInfoFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity activity = presenter.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        activity.onUpdatePaymentOrderInfoFailure(errorMsg);
    }
}
