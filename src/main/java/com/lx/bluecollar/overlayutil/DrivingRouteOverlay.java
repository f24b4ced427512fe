/*
 * A route overlay that draws its path in a fixed driving colour.
 */
package com.lx.bluecollar.overlayutil;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;

/**
 * A driving route on the map.
 */
public class DrivingRouteOverlay extends OverlayManager {

    public DrivingRouteOverlay(Context context, BaiduMap baiduMap) {
        super(context, baiduMap);
    }

    @Override
    protected int getLineColor() {
        // Alpha FF: the line is fully opaque.
        return 0xFF1C7CE5;
    }
}
