// Stand-in for the Baidu map SDK's BaiduMap: the overlays added to the map, its map type, the
// area it shows (set by a MapStatusUpdate) and the marker-click listener. Nothing is rendered.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private LatLngBounds shownBounds;
    private OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // The listener is only stored here and nothing calls it, while the Baidu map calls it when
        // a marker is tapped.
        markerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        shownBounds = update.bounds;
    }
}
