/*
 * Location listener that stores each received fix in the app. When the fix names a city, it
 * resolves that city through the activity and makes it the app's current city. A null fix changes
 * nothing.
 */
package com.lx.bluecollar.page.user;

import com.lx.bluecollar.App;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.Nullable;


public final class DakaLocationCallback implements LocationListener {
    final DakaFragment fragment;

    DakaLocationCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationReceived(@Nullable LocationInfo locationInfo) {
        if (locationInfo != null) {
            // The fix is stored before the city check, so a fix without a city still replaces the
            // stored location.
            this.fragment.getApp().setBdLocation(locationInfo);
            App app = this.fragment.getApp();
            BaseActivity activity = this.fragment.getBaseActivity();
            String city = locationInfo.getCity();
            // A failed fix has no city: the app's city stays as it was.
            if (city != null) {
                app.setLocCityInfo(activity.getCityByName(city));
            }
        }
    }
}
