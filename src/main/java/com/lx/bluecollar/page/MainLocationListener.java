/*
 * Handles each non-null location fix for the main activity. It stores the fix on the app, derives
 * the app's city info from the fix's city name through getCityByName, and pushes the fix to the
 * home fragment. A null fix is ignored entirely.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.App;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class MainLocationListener implements com.lx.bluecollar.callback.LocationListener {
    final MainActivity activity;

    @Override
    public void onLocationReceived(@Nullable LocationInfo locationInfo) {
        if (locationInfo != null) {
            this.activity.getApp().setBdLocation(locationInfo);
            App app = this.activity.getApp();
            BaseActivity baseActivity = this.activity;
            String city = locationInfo.getCity();
            // A null city name throws at this point, after setBdLocation has already stored the
            // fix. The app can then hold the new location while its city info and the home
            // fragment are still unchanged.
            Intrinsics.checkExpressionValueIsNotNull((Object) city, "locationInfo.city");
            app.setLocCityInfo(baseActivity.getCityByName(city));
            HomeFragment homeFragment = MainActivity.getHomeFragment(this.activity);
            if (homeFragment != null) {
                homeFragment.updateLocation(locationInfo);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    MainLocationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
