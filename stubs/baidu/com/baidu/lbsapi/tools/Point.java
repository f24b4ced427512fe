// Stand-in for the Baidu panorama SDK's Point: a coordinate pair as LocationUtil builds it.
package com.baidu.lbsapi.tools;

public class Point {
    public double latitude;
    public double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
