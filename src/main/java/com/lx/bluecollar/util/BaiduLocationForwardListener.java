/*
 * Adapts a LocationListener to a Baidu listener by forwarding every received fix to one
 * BaiduLocationListener built in the constructor.
 */
package com.lx.bluecollar.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lx.bluecollar.callback.LocationListener;

/** Hands every fix of a restarted client on as a LocationInfo, with no stop condition. */
final class BaiduLocationForwardListener extends BDAbstractLocationListener {
    private final BaiduLocationListener delegate;

    BaiduLocationForwardListener(LocationListener listener) {
        delegate = new BaiduLocationListener(listener, false, null, null, Integer.MAX_VALUE);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The same delegate handles every fix for this listener's whole life.
        delegate.onReceiveLocation(location);
    }
}
