/*
 * Links a PaymentDetailActivity to the payment-order request it displays. loadPaymentOrder builds
 * the request through ApiClient using the activity's Application. It runs the request on the io
 * scheduler, delivers it on the Android main thread and hands the result to a
 * PaymentDetailSubscriber bound to this presenter. detach clears the activity and then calls
 * unsubscribe, so loadPaymentOrder needs an activity that was set through the constructor or
 * setActivity and not yet cleared.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.PaymentDetailActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PaymentDetailPresenter extends BasePresenter {
    @Nullable
    private PaymentDetailActivity activity;

    public final void setActivity(@Nullable PaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final PaymentDetailActivity getActivity() {
        return this.activity;
    }

    public PaymentDetailPresenter(@Nullable PaymentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void detach() {
        this.activity = null;
        this.unsubscribe();
    }

    public final void loadPaymentOrder(@Nullable String orderId) {
        // An order id that StringUtils judges empty ends the call with no request and no activity
        // check.
        if (StringUtils.INSTANCE.isEmpty(orderId)) {
            return;
        }
        ApiClient.Companion apiClient = ApiClient.Companion;
        PaymentDetailActivity currentActivity = this.activity;
        if (currentActivity == null) {
            // Calling this after detach throws here, because the activity is read again without
            // a check.
            Intrinsics.throwNpe();
        }

        Application application = currentActivity.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
        // subscribeOn moves the network call onto the io pool, and observeOn makes the subscriber
        // run on the main thread.
        Observable<BaseResponseInfo<PaymentOrderInfo>> observable = apiClient.initialize(application).getApiManager().getPaymentOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        // The subscription is registered so that detach's unsubscribe cancels it.
        this.addSubscription(observable.subscribe(new PaymentDetailSubscriber(this, currentActivity, false)));
    }
}
