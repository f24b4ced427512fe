// Stand-in for the Baidu map SDK's BikingRouteResult: the biking route lines found.
package com.baidu.mapapi.search.route;

public class BikingRouteResult extends RoutePlanResult<BikingRouteLine> {
}
