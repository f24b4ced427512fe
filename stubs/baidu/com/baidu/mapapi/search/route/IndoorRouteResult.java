// Stand-in for the Baidu map SDK's IndoorRouteResult: the type of the indoor route answer in
// OnGetRoutePlanResultListener; the stand-in search never makes one.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
