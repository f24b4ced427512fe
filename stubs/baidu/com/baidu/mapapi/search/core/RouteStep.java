// Stand-in for the Baidu map SDK's RouteStep: one step of a route line (distance in metres,
// duration in seconds, the points it passes, what to do).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
    private final int distance;
    private final int duration;
    private final List<LatLng> wayPoints;
    private final String instructions;

    public RouteStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
        this.distance = distance;
        this.duration = duration;
        this.wayPoints = wayPoints;
        this.instructions = instructions;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public String getInstructions() {
        return instructions;
    }
}
