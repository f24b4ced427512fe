/*
 * Forwards the city of each received location to the home fragment through
 * HomeFragment.updateCity. A null location is ignored, so the city the fragment last received
 * stays in place.
 */
package com.lx.bluecollar.fragment;

import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;

import org.jetbrains.annotations.Nullable;

public final class HomeLocationListener implements LocationListener {
    final HomeFragment homeFragment;

    @Override
    public void onLocationReceived(@Nullable LocationInfo locationInfo) {
        if (locationInfo != null) {
            HomeFragment.updateCity(this.homeFragment, locationInfo.getCity());
        }
    }

    HomeLocationListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
