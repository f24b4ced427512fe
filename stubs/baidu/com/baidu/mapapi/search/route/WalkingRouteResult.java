// Stand-in for the Baidu map SDK's WalkingRouteResult: the walking route lines found.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult extends RoutePlanResult<WalkingRouteLine> {
}
