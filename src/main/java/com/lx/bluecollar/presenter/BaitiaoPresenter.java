/*
 * Drives the Baitiao screen through three server calls: loading the order, loading records and
 * paying an order. Each request method takes the attached BaitiaoActivity, initializes ApiClient
 * from its Application and registers the subscription so detach() can clear it. Each callback is
 * built with this presenter and the activity captured at call time. Request methods need an
 * attached activity: after detach(), or with a null constructor argument, they throw a
 * null-pointer exception before any request is built.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.channey.utils.string.StringUtils;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.BaitiaoActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 白条界面Presenter
 */
public final class BaitiaoPresenter extends BasePresenter {
    /**
     * The screen this presenter reports to. It is null before setActivity and after detach(), and
     * every request method needs it to be non-null.
     */
    @Nullable
    private BaitiaoActivity activity;

    public BaitiaoPresenter(@Nullable BaitiaoActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable BaitiaoActivity baitiaoActivity) {
        this.activity = baitiaoActivity;
    }

    @Nullable
    public final BaitiaoActivity getActivity() {
        return this.activity;
    }

    /**
     * Drops the activity reference and cancels pending subscriptions. Request methods then throw
     * until setActivity supplies a new activity.
     */
    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }

    public final void loadBaitiaoOrder() {
        ApiClient.Companion companion = ApiClient.Companion;
        // Read once into a local, so the same instance is null-checked, used for the Application
        // and handed to the callback.
        BaitiaoActivity baitiaoActivity = this.activity;
        if (baitiaoActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // ApiClient is initialized from the Application, not from the activity itself.
        Application application = baitiaoActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // The request runs on the io scheduler and is observed on the main thread, so the callback
        // can touch views. Registering it with addSubscription lets detach()
        // cancel it.
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getBaitiaoOrder()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaitiaoOrderCallback(this, baitiaoActivity)));
    }

    public final void loadBaitiaoRecord() {
        ApiClient.Companion companion = ApiClient.Companion;
        // Sends the same getBaitiaoOrder request as loadBaitiaoOrder. Only the callback differs:
        // BaitiaoOrderDetailCallback handles the response.
        BaitiaoActivity baitiaoActivity = this.activity;
        if (baitiaoActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = baitiaoActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getBaitiaoOrder()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaitiaoOrderDetailCallback(this, baitiaoActivity)));
    }

    public final void payBaitiao(@Nullable String orderId, @NotNull String method) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(method, "method");
        // A null or empty orderId returns here, before the activity check, so the call is dropped
        // even on a detached presenter. For example, payBaitiao("", "x") sends nothing and throws
        // nothing. method was checked above, so a null method still fails.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        ApiClient.Companion companion = ApiClient.Companion;
        BaitiaoActivity baitiaoActivity = this.activity;
        if (baitiaoActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = baitiaoActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        // The order id and payment method go to payBaitiaoOrder unchanged, and
        // BaitiaoPaymentCallback receives the result.
        addSubscription(companion.initialize(application)
                .getApiManager()
                .payBaitiaoOrder(orderId, method)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaitiaoPaymentCallback(this, baitiaoActivity)));
    }
}
