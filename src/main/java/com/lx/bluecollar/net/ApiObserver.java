/*
 * Base RxJava 1 subscriber for API calls. It keeps the screen and the loading flag, forwards each
 * value to onSuccess and does nothing on completion. onError is left to subclasses.
 */
package com.lx.bluecollar.net;

import com.lx.bluecollar.page.BaseActivity;

import rx.Subscriber;

/**
 * Receives an answer that is not wrapped in BaseResponseInfo (or is handled whole) and hands it
 * to onSuccess; transport errors reach onError.
 */
public abstract class ApiObserver<T> extends Subscriber<T> {

    protected final BaseActivity activity;
    protected final boolean showLoading;

    public ApiObserver(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    /**
     * With no flag given, showLoading defaults to true.
     */
    public ApiObserver(BaseActivity activity) {
        this(activity, true);
    }

    @Override
    public void onNext(T ret) {
        onSuccess(ret);
    }

    @Override
    public void onCompleted() {
    }

    public abstract void onSuccess(T ret);
}
