/*
 * Location listener that copies a fix's longitude and latitude into the app's stored location as
 * its Gd coordinates. It writes only into a location already stored in the app and never creates
 * one.
 */
package com.lx.bluecollar.page.user;

import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCoordinatesCallback implements LocationListener {
    final DakaFragment fragment;

    LocationCoordinatesCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationReceived(@Nullable LocationInfo locationInfo) {
        // If either the incoming fix or the stored location is null, nothing is written.
        if (locationInfo != null && this.fragment.getApp().getBdLocation() != null) {
            LocationInfo bdLocation = this.fragment.getApp().getBdLocation();
            if (bdLocation != null) {
                bdLocation.setLongitudeGd(locationInfo.getLongitude());
                // The stored location is read again before the latitude is set. If that second
                // read is null, throwNpe raises an exception after the longitude has already been
                // written.
                bdLocation = this.fragment.getApp().getBdLocation();
                if (bdLocation != null) {
                    bdLocation.setLatitudeGd(locationInfo.getLatitude());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
