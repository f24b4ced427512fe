/*
 * Drives the payment screen's server calls for one PaymentActivity: fetching a payment order,
 * loading user info, real-name verification, file uploads and paying an order. It also records the
 * liveness-check event. Every request is built through ApiClient from the activity's Application,
 * runs on the io scheduler, is observed on the Android main thread and is registered with
 * addSubscription so detach can cancel it. Results go to separate callback objects, most of which
 * read the activity back through getActivity(). The activity field must be set before any request
 * method, because a null field throws a NullPointerException.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.channey.utils.util.StringUtils;
import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.account.PaymentRetInfo;
import com.lx.bluecollar.bean.common.FileInfo;
import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.PaymentActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PaymentPresenter extends BasePresenter {
    @Nullable
    private PaymentActivity activity;


    public PaymentPresenter(@Nullable PaymentActivity  activity) {
         this.activity=activity;
    }


    public final void setActivity(@Nullable PaymentActivity activity) {
        this.activity = activity;
    }


    /**
     * Fetches the order for orderNum and hands it to PaymentOrderSubmitCallback. When
     * StringUtils.isEmpty reports the number empty, nothing is requested and no callback runs.
     */
    public final void fetchPaymentOrder(@Nullable String orderNum) {
        if (!StringUtils.isEmpty(orderNum)) {
            ApiClient.Companion companion = ApiClient.Companion;
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }

            Observable<BaseResponseInfo<PaymentOrderInfo>> observable = companion.initialize(this.activity.getApplication()).getApiManager().getPaymentOrder(orderNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The field is checked again before the activity is handed to the callback, so a null
            // field fails here rather than inside a later reply.
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }

            this.addSubscription(observable.subscribe(new PaymentOrderSubmitCallback(this, this.activity, false)));
        }
    }

    /**
     * Overrides the base presenter's user-info load so that the reply goes to PaymentUserCallback.
     */
    @Override
    public void loadUserInfo() {
        ApiClient.Companion companion = ApiClient.Companion;
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }

        Observable<BaseResponseInfo<UserInfo>> observable = companion.initialize(this.activity.getApplication()).getApiManager().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }

        this.addSubscription(observable.subscribe(new PaymentUserCallback(this, this.activity, false)));
    }


    @Nullable
    public final PaymentActivity getActivity() {
        return this.activity;
    }

    /**
     * Sends the same getUserInfo request as loadUserInfo, but the reply goes to
     * PaymentUserInfoCallback, so callers pick the handling by picking the method.
     */
    public final void refreshUserInfo() {
        ApiClient.Companion companion = ApiClient.Companion;
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }

        Observable<BaseResponseInfo<UserInfo>> observable = companion.initialize(this.activity.getApplication()).getApiManager().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }

        this.addSubscription(observable.subscribe(new PaymentUserInfoCallback(this, this.activity, false)));
    }


    /**
     * Nulls the activity first, then cancels the registered requests through unsubscribe(). Later
     * requests throw until setActivity attaches a new activity.
     */
    @Override
    public void detach() {
        this.activity = null;
        this.unsubscribe();
    }

    /**
     * Sends the same getPaymentOrder request as fetchPaymentOrder, answered by
     * PaymentOrderQueryCallback. An empty order number again makes this a no-op.
     */
    public final void requestOrderDetail(@Nullable String orderNum) {
        if (!StringUtils.isEmpty(orderNum)) {
            ApiClient.Companion companion = ApiClient.Companion;
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }

            Observable<BaseResponseInfo<PaymentOrderInfo>> observable = companion.initialize(this.activity.getApplication()).getApiManager().getPaymentOrder(orderNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }

            this.addSubscription(observable.subscribe(new PaymentOrderQueryCallback(this, this.activity, false)));
        }
    }

    /**
     * A third getPaymentOrder variant, whose reply goes to PaymentOrderSubscriber and so to
     * onUpdatePaymentOrderInfoSuccess or onPaymentOrderGetFailure on the activity.
     */
    public final void fetchOrderForPayment(@Nullable String orderNum) {
        if (!StringUtils.isEmpty(orderNum)) {
            ApiClient.Companion companion = ApiClient.Companion;
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }

            Observable<BaseResponseInfo<PaymentOrderInfo>> observable = companion.initialize(this.activity.getApplication()).getApiManager().getPaymentOrder(orderNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }

            this.addSubscription(observable.subscribe(new PaymentOrderSubscriber(this, this.activity)));
        }
    }

    /**
     * Passes the three strings to verifyRealName as given. PaymentBooleanSubscriber then calls
     * onSignSuccess or onSignFailure on the activity.
     */
    public final void submitPaymentInfo(@NotNull String url, @NotNull String imgWithBgUrl, @NotNull String delta) {
        ApiClient.Companion companion = ApiClient.Companion;
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }


        Observable<BaseResponseInfo<Boolean>> observable = companion.initialize(this.activity.getApplication()).getApiManager().verifyRealName(url,imgWithBgUrl,delta).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            if(null ==  activity)Intrinsics.throwNpe();
            PaymentActivity paymentActivity=activity;

        this.addSubscription(observable.subscribe(new PaymentBooleanSubscriber(this,  paymentActivity)));
    }

    public final void uploadFiles(@NotNull ArrayList<FileInfo> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The activity is captured in a Kotlin ObjectRef that PaymentUploadSubscriber reads. The
        // upload result therefore reaches the activity attached at call time, even if the
        // presenter's field changes afterwards.
        Ref.ObjectRef activities = new Ref.ObjectRef();
        if(null == activity)Intrinsics.throwNpe();
        activities.element = activity;
        ApiClient.Companion companion = ApiClient.Companion;
        final Application application = ((PaymentActivity) activities.element).getApplication();

        // observeOn comes before subscribeOn here. In RxJava, subscribeOn affects the whole chain
        // wherever it sits, so the upload still runs on io and the results still arrive on the
        // main thread.
        Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> observable = companion.initialize(application).getApiManager().uploadFiles(list).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        PaymentActivity paymentActivity = (PaymentActivity) activities.element;
        if (paymentActivity == null) {
            Intrinsics.throwNpe();
        }

        this.addSubscription(observable.subscribe(new PaymentUploadSubscriber(this, activities, paymentActivity)));
    }

    public final void payOrder(@NotNull String orderId, @NotNull String methodType) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(methodType, "methodType");
        ApiClient.Companion companion = ApiClient.Companion;
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }

        // The order id and method type go to payOrder unchanged. PaymentResultCallback receives
        // true as its flag, while every other request here passes false.
        Observable<BaseResponseInfo<PaymentRetInfo>> observable = companion.initialize(this.activity.getApplication()).getApiManager().payOrder(orderId,methodType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }

        this.addSubscription(observable.subscribe(new com.lx.bluecollar.presenter.PaymentResultCallback(this, this.activity, true)));
    }

    /**
     * The IOU's liveness check starts: recorded as the event the key names (the liveness screen
     * itself takes its licence).
     */
    public final void startFaceVerify(@NotNull PaymentActivity activity, @NotNull String key) {
        // Only records the event named by key for the given activity through trackEvent. It makes
        // no network request and leaves the presenter's own activity field untouched.
        trackEvent(activity, key);
    }
}
