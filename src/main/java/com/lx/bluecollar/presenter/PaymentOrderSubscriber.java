/*
 * Receives the payment order fetched by PaymentPresenter.fetchOrderForPayment and reports it to
 * PaymentActivity. A success reply passes the PaymentOrderInfo to onUpdatePaymentOrderInfoSuccess
 * unchanged. A non-success reply and an error both go to onPaymentOrderGetFailure, with a message
 * from getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOrderSubscriber extends BaseSubscriber<PaymentOrderInfo> {
    final PaymentPresenter presenter;
    /**
     * BaseSubscriber always gets false as its flag here. The callbacks look up the activity from
     * the presenter at delivery rather than using this constructor argument.
     */
    PaymentOrderSubscriber(PaymentPresenter paymentPresenter, BaseActivity activity) {
        super(activity, false);
        presenter = paymentPresenter;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<PaymentOrderInfo> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            PaymentActivity paymentActivity = presenter.getActivity();
            if(null == paymentActivity)Intrinsics.throwNpe();
            paymentActivity.onUpdatePaymentOrderInfoSuccess(ret.getContent());
        } else {
            PaymentActivity paymentActivity = presenter.getActivity();
            if(null == paymentActivity)
                Intrinsics.throwNpe();
            paymentActivity.onPaymentOrderGetFailure(presenter.getErrorMsg(ret));
        }

    }

    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity paymentActivity = presenter.getActivity();
        if(null == paymentActivity)Intrinsics.throwNpe();
        paymentActivity.onPaymentOrderGetFailure(presenter.getErrorMsg(throwable));
    }
}
