/*
 * A route overlay for the given Baidu map that differs from OverlayManager only in the fixed ARGB
 * value it returns from getLineColor.
 */
package com.lx.bluecollar.overlayutil;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A walking route on the map.
 */
public class WalkingRouteOverlay extends OverlayManager {

    public WalkingRouteOverlay(Context context, BaiduMap baiduMap) {
        super(context, baiduMap);
    }

    @Override
    protected int getLineColor() {
        return 0xFF29AC3E;
    }
}
