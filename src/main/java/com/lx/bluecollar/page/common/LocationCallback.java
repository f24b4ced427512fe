/*
 * Receives reverse geocode answers for BaiduMapActivity. A failed answer ends in a toast; a good
 * one fills the city if it is unset, sets both route nodes, then starts the transit search.
 */
package com.lx.bluecollar.page.common;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.lx.bluecollar.bean.common.LocationInfo;

/**
 * The route map's destination, geocoded: the route runs from the user's location (the app's
 * location fix) to it, in the destination's city when the fix gave none, and is searched by
 * transit first.
 */
final class LocationCallback implements OnGetGeoCoderResultListener {
    private final BaiduMapActivity activity;

    LocationCallback(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null answer and any error code stop here, so startNavi runs only after a successful
        // answer.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showToast("抱歉，未找到结果");
            return;
        }
        // A city already set is kept; only a null city takes the answer's city, so an empty string
        // counts as set.
        if (activity.getMCity() == null) {
            activity.setMCity(result.getAddressDetail().city);
        }
        // The start node needs the app's location from getBdLocation to be present when this
        // answer arrives.
        LocationInfo location = activity.getApp().getBdLocation();
        activity.setMStartNode(PlanNode.withLocation(new LatLng(location.getLatitude(), location.getLongitude())));
        activity.setMTerminalNode(PlanNode.withLocation(result.getLocation()));
        activity.startNavi(BaiduMapActivity.MODE_TRANSIT);
    }
}
