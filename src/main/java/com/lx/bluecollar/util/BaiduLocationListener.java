/*
 * Baidu location callback that turns each fix into a LocationInfo and passes it to an optional
 * listener. It then decides whether the client stops. In once mode it stops on the first fix.
 * Otherwise it counts fixes in LocationUtil's static execute counter and stops once the counter
 * reaches locateTimes, reporting that fix to the optional finished listener. Because the counter
 * is static, every listener built by LocationUtil reads and writes the same count.
 */
package com.lx.bluecollar.util;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;

public final class BaiduLocationListener extends BDAbstractLocationListener {
    final LocationListener listener;
    final boolean onceLocate;
    final LocationClient client;
    final LocationUtil.OnLocationFinishedListener finishedListener;
    final int locateTimes;

    @Override
    public void onReceiveLocation(@org.jetbrains.annotations.Nullable BDLocation location) {
        // A null fix still yields a LocationInfo with no fields set, so the listeners get an
        // object rather than null.
        LocationInfo locationInfo = new LocationInfo();
        if (location != null) {
            locationInfo.setLatitude(location.getLatitude());
            locationInfo.setLongitude(location.getLongitude());
            locationInfo.setAddress(location.getLocationDescribe());
            locationInfo.setCountry(location.getCountry());
            locationInfo.setProvince(location.getProvince());
            locationInfo.setCity(location.getCity());
            locationInfo.setDistrict(location.getDistrict());
            locationInfo.setStreet(location.getStreet());
            locationInfo.setStreetNum(location.getStreetNumber());
            locationInfo.setCityCode(location.getCityCode());
            locationInfo.setAdCode(location.getAdCode());
        }

        // 位置变化，回调
        LocationListener callback = listener;
        if (callback != null) {
            callback.onLocationReceived(locationInfo);
        }

        // 一次定位
        if (onceLocate) {
            client.stop();
            // Resetting here makes a later multi-fix run start counting from 0.
            LocationUtil.setExecuteTimes(LocationUtil.INSTANCE, 0);
            // 定位结束回调
            LocationUtil.OnLocationFinishedListener finished = finishedListener;
            if (finished != null)
                finished.onLocationFinished(locationInfo);
            // 多次定位
        } else if (LocationUtil.getExecuteTimes(LocationUtil.INSTANCE) >= locateTimes) {
            client.stop();
            // 达到最大次数时记录高精度定位时间
            if (LocationUtil.getExecuteTimes(LocationUtil.INSTANCE) == LocationUtil.getMaxExecuteTimes(LocationUtil.INSTANCE))
                LocationUtil.setLastHighAccuracyLocateTime(LocationUtil.INSTANCE, System.currentTimeMillis());

            // 定位结束回调
            LocationUtil.OnLocationFinishedListener finished = finishedListener;
            if (finished != null)
                finished.onLocationFinished(locationInfo);

            // The reset comes after the finished callback, so that callback still sees the final
            // count.
            LocationUtil.setExecuteTimes(LocationUtil.INSTANCE, 0);
            // 递增执行此数
        } else {
            LocationUtil.setExecuteTimes(LocationUtil.INSTANCE, LocationUtil.getExecuteTimes(LocationUtil.INSTANCE) + 1);
        }

    }

    BaiduLocationListener(LocationListener listener, boolean onceLocate, LocationClient client, LocationUtil.OnLocationFinishedListener finishedListener, int locateTimes) {
        this.listener = listener;
        this.onceLocate = onceLocate;
        this.client = client;
        this.finishedListener = finishedListener;
        this.locateTimes = locateTimes;
    }
}
