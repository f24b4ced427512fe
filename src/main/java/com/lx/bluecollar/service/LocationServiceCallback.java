/*
 * Location callback for the location service that saves each usable fix's address through the
 * service's presenter. Alongside the address, it passes the string held in a shared reference.
 */
package com.lx.bluecollar.service;

import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;
import com.lx.bluecollar.presenter.misc.LocationPresenter;
import com.lx.bluecollar.util.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class LocationServiceCallback implements LocationListener {
    final LocationService service;
    /**
     * The holder is read when a fix arrives, not at construction, so the saved value is whatever
     * it holds at that moment.
     */
    final Ref.ObjectRef callback;

    @Override
    public final void onLocationReceived(LocationInfo locationInfo) {
        // A missing fix (no location, or a failed one with no address) is ignored, so nothing is saved.
        if (locationInfo != null && locationInfo.getAddress() != null) {
            Logger.INSTANCE.log(LocationService.getTag(service), LocationService.getTag(service) + " => " + locationInfo);
            LocationPresenter presenter = LocationService.getPresenter(service);
            // A null presenter throws a NullPointerException here instead of skipping the save.
            if (presenter == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            String address = locationInfo.getAddress();
            Intrinsics.checkExpressionValueIsNotNull((Object) address, "locationInfo.address");
            // The cast assumes the holder's element is a String or null.
            presenter.saveLocation(address, (String) callback.element);
        }
    }

    LocationServiceCallback(LocationService service, Ref.ObjectRef ref) {
        this.service = service;
        this.callback = ref;
    }
}
