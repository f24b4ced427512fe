// Stand-in for the Baidu location SDK's LocationClientOption: the settings a LocationClient is
// given. Only scanSpan changes what the stand-in client does (>= 1000 ms: a fix every scanSpan ms
// while started; below: one fix per start); the others are kept as given.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public int priority;
    public boolean openGps;

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    int wifiCacheTimeOut;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int millis) { scanSpan = millis; }
    public void setLocationNotify(boolean notify) { locationNotify = notify; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }
    public void setWifiCacheTimeOut(int millis) { wifiCacheTimeOut = millis; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
}
