/*
 * Handles the Boolean reply of PaymentPresenter.submitPaymentInfo on PaymentActivity. A success
 * reply becomes onSignSuccess with the unboxed flag. A non-success reply and any error both become
 * onSignFailure with text from getErrorMsg, so the activity sees one failure path whatever went
 * wrong.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.PaymentActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentBooleanSubscriber extends BaseSubscriber<Boolean> {
    final  PaymentPresenter presenter;
    PaymentBooleanSubscriber( PaymentPresenter receiver, BaseActivity activity) {
        super(activity, false);
        presenter = receiver;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            PaymentActivity paymentActivity = presenter.getActivity();
            if(null == paymentActivity)Intrinsics.throwNpe();
            // Unboxing means a success reply must carry non-null Boolean content. The activity is
            // read again from the presenter rather than stored here.
            paymentActivity.onSignSuccess(ret.getContent().booleanValue());
        } else {
            PaymentActivity paymentActivity = presenter.getActivity();
            if(null == paymentActivity)Intrinsics.throwNpe();
            paymentActivity.onSignFailure(presenter.getErrorMsg(ret));
        }

    }

    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        PaymentActivity paymentActivity = presenter.getActivity();
        if(null == paymentActivity)Intrinsics.throwNpe();
        paymentActivity.onSignFailure(presenter.getErrorMsg(throwable));
    }
}
