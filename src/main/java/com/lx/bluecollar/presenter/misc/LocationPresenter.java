/*
 * Sends a location to the server on behalf of an Android Service and drops the answer. The Service
 * is held only to reach its Application for the API client, and onDestroy clears it and then calls
 * unsubscribe().
 */
package com.lx.bluecollar.presenter.misc;

import android.app.Service;

import com.lx.bluecollar.bean.common.SaveLocationBody;
import com.lx.bluecollar.net.ApiClient;

import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationPresenter extends BasePresenter {

    @Nullable
    private Service service;

    public LocationPresenter(@Nullable Service service) {
        this.service = service;
    }

    public final void setService(@Nullable Service service) {
        this.service = service;
    }

    @Nullable
    public final Service getService() {
        return service;
    }

    @Override
    public void onDestroy() {
        this.service = null;
        unsubscribe();
    }

    /**
     * The service field must be set when this runs, since its getApplication() is called without a
     * null check. The request runs on the IO scheduler, its result goes to IgnoreResultSubscriber,
     * and it is still registered through addSubscription.
     */
    public final void saveLocation(@NotNull String address, @Nullable String extra) {
        addSubscription(ApiClient.Companion.initialize(service.getApplication())
                .getApiManager().saveLocation(new SaveLocationBody(address, extra))
        .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IgnoreResultSubscriber()));
    }
}
