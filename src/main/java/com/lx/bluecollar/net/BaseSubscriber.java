package com.lx.bluecollar.net;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.page.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import rx.Subscriber;

/**
 * Receives an API answer wrapped in BaseResponseInfo and hands it to onSuccess; transport errors
 * reach onError. The activity is the screen the request was made for.
 */
public abstract class BaseSubscriber<T> extends Subscriber<BaseResponseInfo<T>> {

    protected final BaseActivity activity;
    protected final boolean showLoading;

    public BaseSubscriber(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public BaseSubscriber(BaseActivity activity) {
        this(activity, true);
    }

    /** Kotlin's default-argument form: bit 2 of the mask leaves showLoading at its default. */
    public BaseSubscriber(BaseActivity activity, boolean showLoading, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 || showLoading);
    }

    @Override
    public void onNext(BaseResponseInfo<T> ret) {
        onSuccess(ret);
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onSuccess(BaseResponseInfo<T> ret);
}
