// Stand-in for the Baidu map SDK's CoordinateConverter: the datum names and the source setting
// that LocationUtil uses.
package com.baidu.mapapi.utils;

public class CoordinateConverter {

    public enum CoordType { GPS, COMMON, BD09LL, BD09MC }

    private CoordType from;

    /**
     * Only the source type is kept; this stub converts nothing, unlike Baidu's converter, which
     * turns points from that datum into BD09.
     */
    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }
}
