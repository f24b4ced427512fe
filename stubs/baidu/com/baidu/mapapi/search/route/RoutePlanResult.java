// The stand-in's own base of the Baidu map SDK's route results (walking, driving, riding,
// transit): the route lines found, first the best.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public abstract class RoutePlanResult<L extends RouteLine<?>> extends SearchResult {
    private final List<L> routeLines = new ArrayList<>();

    public List<L> getRouteLines() {
        return routeLines;
    }

    /** Null: the stand-in's points are never ambiguous (see SuggestAddrInfo). */
    public SuggestAddrInfo getSuggestAddrInfo() {
        return null;
    }
}
