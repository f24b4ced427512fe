/*
 * Relays the payment order result to the PaymentDetailActivity held by PaymentDetailPresenter. A
 * successful response passes its content to onPaymentOrderGetSuccess. A thrown error and a
 * non-success response both pass the presenter's error message to onPaymentOrderGetFailure. The
 * activity is taken from the presenter each time a callback runs, so setActivity or detach() calls
 * made while the request is pending take effect.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentDetailActivity;

import org.jetbrains.annotations.NotNull;

public final class PaymentDetailSubscriber extends BaseSubscriber<PaymentOrderInfo> {
    final PaymentDetailPresenter presenter;

    /**
     * showLoading is passed straight to BaseSubscriber.
     */
    PaymentDetailSubscriber(PaymentDetailPresenter paymentDetailPresenter,
                            BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = paymentDetailPresenter;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentDetailActivity activity = this.presenter.getActivity();
        if (activity != null) {
            PaymentDetailActivity paymentDetailActivity = activity;
            paymentDetailActivity.onPaymentOrderGetFailure(this.presenter.getErrorMsg(throwable));
            return;
        }
        // throw null raises a NullPointerException when the presenter no longer has an activity.
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<PaymentOrderInfo> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            PaymentDetailActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onPaymentOrderGetSuccess(ret.getContent());
                return;
            }
            throw null;
        }
        PaymentDetailActivity activity2 = this.presenter.getActivity();
        if (activity2 != null) {
            PaymentDetailActivity paymentDetailActivity = activity2;
            paymentDetailActivity.onPaymentOrderGetFailure(this.presenter.getErrorMsg(ret));
            return;
        }
        throw null;
    }
}
