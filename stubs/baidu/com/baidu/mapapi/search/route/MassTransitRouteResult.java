// Stand-in for the Baidu map SDK's MassTransitRouteResult: the type of the intercity transit
// answer in OnGetRoutePlanResultListener; the stand-in search never makes one.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
