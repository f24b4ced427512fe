/*
 * On each location change, asks the main activity's home fragment to refresh its data. The new
 * location is checked for null but not passed on. If getHomeFragment returns null, a
 * NullPointerException is thrown, so the fragment must exist before location updates arrive.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.util.LocationUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeRefreshLocationListener implements LocationUtil.LocationInfoListener {
    final MainActivity activity;

    @Override
    public void onLocationChanged(@NotNull LocationInfo locationInfo) {
        Intrinsics.checkParameterIsNotNull(locationInfo, "locationInfo");
        HomeFragment homeFragment = MainActivity.getHomeFragment(this.activity);
        if (homeFragment != null) {
            homeFragment.refreshData();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    HomeRefreshLocationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
