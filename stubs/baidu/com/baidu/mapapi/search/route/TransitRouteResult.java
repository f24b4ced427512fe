// Stand-in for the Baidu map SDK's TransitRouteResult: the transit route lines found.
package com.baidu.mapapi.search.route;

public class TransitRouteResult extends RoutePlanResult<TransitRouteLine> {
}
