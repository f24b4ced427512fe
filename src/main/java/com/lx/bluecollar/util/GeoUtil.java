/*
 * Starts reverse geocoding with the Baidu map SDK; the result arrives later through the caller's
 * listener rather than as a return value.
 */
package com.lx.bluecollar.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Geocoding through the Baidu map SDK.
 */
public final class GeoUtil {
    private GeoUtil() {
    }

    /** Looks up the place at this point; the answer goes to the listener. */
    public static void reverseGeoCode(double lat, double lng, OnGetGeoCoderResultListener listener) {
        // Each call creates its own GeoCoder, so each lookup keeps its own listener.
        GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(listener);
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lng)));
    }
}
