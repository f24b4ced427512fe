/*
 * Copies the Gd longitude and latitude of each received location into the location stored on the
 * app through getApp().getBdLocation(). No other field of the stored object is changed. A null
 * incoming location is ignored, but a null stored location throws a NullPointerException.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class LocationUpdateListener implements LocationListener {
    final MainActivity activity;

    @Override
    public void onLocationReceived(@Nullable LocationInfo locationInfo) {
        if (locationInfo != null) {
            // The stored location is fetched again from the app before each write instead of being
            // kept in one local variable, and every fetch is checked for null, throwing if it is
            // absent.
            LocationInfo bdLocation = this.activity.getApp().getBdLocation();
            if (bdLocation == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (bdLocation != null) {
                LocationInfo bdLocation2 = this.activity.getApp().getBdLocation();
                if (bdLocation2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (bdLocation2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Longitude comes from getLongitudeGd and latitude below comes from getLatitudeGd;
                // both write into the stored location's Gd fields.
                bdLocation2.setLongitudeGd(locationInfo.getLongitudeGd());
                LocationInfo bdLocation3 = this.activity.getApp().getBdLocation();
                if (bdLocation3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                if (bdLocation3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // For example, an incoming Gd longitude of 120.1 and latitude of 30.2 leaves the
                // stored object holding exactly those two Gd values, with longitude written first.
                bdLocation3.setLatitudeGd(locationInfo.getLatitudeGd());
            }
        }
    }

    LocationUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
