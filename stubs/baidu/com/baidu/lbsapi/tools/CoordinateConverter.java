// Stand-in for the Baidu panorama SDK's CoordinateConverter: converts a GCJ-02 (Gaode) point to
// Baidu's BD-09 datum with the published offset formula.
package com.baidu.lbsapi.tools;

public final class CoordinateConverter {

    public enum COOR_TYPE { COOR_TYPE_GCJ02 }

    private CoordinateConverter() {
    }

    public static Point converter(COOR_TYPE type, Point point) {
        double x = point.longitude;
        double y = point.latitude;
        double factor = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * factor);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * factor);
        return new Point(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
