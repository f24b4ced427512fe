/*
 * Narrows ApiObserver to envelope answers. onSuccess receives the whole BaseResponseInfo<T>, and
 * the shown code leaves any check of its code to the subclass.
 */
package com.lx.bluecollar.net;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.page.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Receives an API answer wrapped in BaseResponseInfo and hands it to onSuccess; transport errors
 * reach onError. The activity is the screen the request was made for.
 */
public abstract class BaseSubscriber<T> extends ApiObserver<BaseResponseInfo<T>> {

    public BaseSubscriber(BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
    }

    public BaseSubscriber(BaseActivity activity) {
        super(activity);
    }

    /** Kotlin's default-argument form: bit 2 of the mask leaves showLoading at its default. */
    public BaseSubscriber(BaseActivity activity, boolean showLoading, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with showLoading false gives true, the default. Mask 0 keeps the value
        // passed. The marker argument is never read.
        super(activity, (mask & 2) != 0 || showLoading);
    }
}
