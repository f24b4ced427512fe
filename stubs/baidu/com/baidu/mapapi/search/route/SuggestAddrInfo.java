// Stand-in for the Baidu map SDK's SuggestAddrInfo: the type of the places offered when a route
// search's start or end is ambiguous. The stand-in search routes between points, which never are,
// so it makes none.
package com.baidu.mapapi.search.route;

public final class SuggestAddrInfo {
    private SuggestAddrInfo() {
    }
}
