/*
 * Draws a route on a Baidu map and can take it off again. Callers set the route with setData and
 * the titles with setStartEnd, then call addToMap, and only after that zoomToSpan. Everything
 * addToMap adds is kept in overlays, and every waypoint in points, so clearOverlay can remove the
 * whole route and zoomToSpan can frame it. Marker taps are handled only once this object is set as
 * the map's marker click listener.
 */
package com.lx.bluecollar.overlayutil;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route line on a map: its path in the mode's colour, a marker at the start and the end
 * (titled by setStartEnd) and one where each step begins (titled with the step's instructions).
 * A tapped marker of the route shows its title. Subclasses give the colour of their travel mode.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private final Context context;
    private final BaiduMap baiduMap;
    /**
     * Each marker and polyline this overlay has added, used both for removing them and for
     * recognising its own markers on a tap.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * Every waypoint of every step, in step order: this is the polyline's path and the area
     * zoomToSpan frames.
     */
    private final List<LatLng> points = new ArrayList<>();
    private RouteLine<?> routeLine;
    private String startTitle;
    private String endTitle;

    public OverlayManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
    }

    /** The path's colour (ARGB). */
    protected abstract int getLineColor();

    public void setData(RouteLine<?> routeLine) {
        // This only stores the route; the map changes at the next addToMap.
        this.routeLine = routeLine;
    }

    public void setStartEnd(String startTitle, String endTitle) {
        this.startTitle = startTitle;
        // A null title gives a marker that onMarkerClick ignores.
        this.endTitle = endTitle;
    }

    /** Replaces what this overlay drew before with the current route line. */
    public void addToMap() {
        // Clearing first keeps repeated calls from piling up routes. With a null route the call
        // just removes the old drawing.
        clearOverlay();
        if (routeLine == null) {
            return;
        }
        for (RouteStep step : routeLine.getAllStep()) {
            // Example: steps with 3 and 2 waypoints give a 5-point path. Each step's marker sits
            // on its first waypoint.
            points.addAll(step.getWayPoints());
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(step.getWayPoints().get(0))
                    .title(step.getInstructions())));
        }
        overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).color(getLineColor())));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation()).title(startTitle)));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation()).title(endTitle)));
    }

    /** Shows the whole route. */
    public void zoomToSpan() {
        // Before addToMap, or after clearOverlay, there is nothing to frame and the map stays as
        // it is.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            bounds.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
    }

    public void clearOverlay() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        // Points are cleared as well, so zoomToSpan never frames a route that has been removed.
        points.clear();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for markers drawn by others, or for untitled ones, leaves the tap to the
        // map's other handling.
        if (!overlays.contains(marker) || marker.getTitle() == null) {
            return false;
        }
        Toast.makeText(context, marker.getTitle(), Toast.LENGTH_SHORT).show();
        // True consumes the tap.
        return true;
    }
}
