/*
 * A route overlay that draws its path in a fixed riding colour.
 */
package com.lx.bluecollar.overlayutil;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A riding route on the map.
 */
public class BikingRouteOverlay extends OverlayManager {

    public BikingRouteOverlay(Context context, BaiduMap baiduMap) {
        super(context, baiduMap);
    }

    @Override
    protected int getLineColor() {
        // Alpha FF: the line is fully opaque.
        return 0xFFFF9B00;
    }
}
