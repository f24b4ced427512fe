// Stand-in for the Baidu map SDK's DrivingRouteResult: the driving route lines found.
package com.baidu.mapapi.search.route;

public class DrivingRouteResult extends RoutePlanResult<DrivingRouteLine> {
}
