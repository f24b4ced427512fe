package com.lx.bluecollar.service;

import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;
import com.lx.bluecollar.presenter.misc.LocationPresenter;
import com.lx.bluecollar.util.Logger;

import kotlin.jvm.internal.Intrinsics;
import f.l.b.ha;

final class LocationServiceCallback implements LocationListener {
    final LocationService service;
    final ha.h_2 callback;

    @Override
    public final void onLocation(LocationInfo locationInfo) {
        // A null location is ignored, so nothing is saved.
        if (locationInfo != null) {
            Logger.INSTANCE.log(LocationService.getTag(service), LocationService.getTag(service) + " => " + locationInfo);
            LocationPresenter presenter = LocationService.getPresenter(service);
            if (presenter == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            String address = locationInfo.getAddress();
            Intrinsics.checkExpressionValueIsNotNull((Object) address, "locationInfo.address");
            // Saves the address together with the value held in the shared reference at callback
            // time.
            presenter.saveLocation(address, (String) callback.a);
        }
    }

    LocationServiceCallback(LocationService service, ha.h_2 ref) {
        this.service = service;
        this.callback = ref;
    }
}
