// Stand-in for the Baidu map SDK's TransitRouteLine: a transit route and its steps, each of a
// type (bus line, subway, walking).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    public static class TransitStep extends RouteStep {
        public enum TransitRouteStepType { BUSLINE, SUBWAY, WAKLING }

        private final TransitRouteStepType stepType;

        public TransitStep(TransitRouteStepType stepType, int distance, int duration, List<LatLng> wayPoints,
                           String instructions) {
            super(distance, duration, wayPoints, instructions);
            this.stepType = stepType;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }
    }
}
