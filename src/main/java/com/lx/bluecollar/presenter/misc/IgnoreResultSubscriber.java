package com.lx.bluecollar.presenter.misc;

import com.lx.bluecollar.bean.user.BaseResponseInfo;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

// The result of an upload (the location, a tracked event) is ignored.
public final class IgnoreResultSubscriber extends Subscriber<BaseResponseInfo<Object>> {

    /**
     * Package-private, so only presenters in this package create it.
     */
    IgnoreResultSubscriber() {
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Failures are swallowed on purpose; a failed upload never reaches the user or crashes the
     * caller.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onNext(@NotNull BaseResponseInfo<Object> info) {
    }

    @Override
    public void onStart() {
    }
}
