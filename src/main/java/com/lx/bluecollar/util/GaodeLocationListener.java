/*
 * Adapts Gaode (AMap) location callbacks to the app's LocationListener by copying the coordinates
 * and address fields of each successful fix into a new LocationInfo.
 */
package com.lx.bluecollar.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;

/** Hands each Gaode fix on as a LocationInfo; a single-shot client stops after the first. */
final class GaodeLocationListener implements AMapLocationListener {
    private final boolean onceLocate;
    private final AMapLocationClient client;
    private final LocationListener listener;

    GaodeLocationListener(boolean onceLocate, AMapLocationClient client, LocationListener listener) {
        this.onceLocate = onceLocate;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopping comes before the error check, so a single-shot client stops even when its one
        // fix failed, and no retry follows.
        if (onceLocate) {
            client.stopLocation();
        }
        // Error code 0 is the SDK's success value; failed or null fixes are dropped without
        // telling the listener.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        // The Gd fields get the same Gaode coordinates as the plain ones; no conversion happens
        // here.
        info.setLatitudeGd(location.getLatitude());
        info.setLongitudeGd(location.getLongitude());
        info.setAddress(location.getAddress());
        info.setProvince(location.getProvince());
        info.setCity(location.getCity());
        info.setDistrict(location.getDistrict());
        info.setCityCode(location.getCityCode());
        listener.onLocationReceived(info);
    }
}
