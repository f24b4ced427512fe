/*
 * Serves as the Android Application and as a front for app-wide session state. The constructor
 * hands TINKER_ENABLE_ALL and the delegate's class name to TinkerApplication. Every getter and
 * setter below, except getEnvironment, reads or writes a field on the instance that
 * SampleApplicationLike.getSampleApplicationLike() returns. Because of that, a value set through
 * one App call is seen by every later call. deviceToken is the one value held on App itself.
 */
package com.lx.bluecollar;

import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.bean.common.DeviceInfo;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.bean.common.PlatformConfigInfo;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.util.List;

/**
 * The Application. Tinker loads any patch, then creates SampleApplicationLike and hands it
 * attachBaseContext and onCreate; the getters read that like's state.
 */
public class App extends TinkerApplication {

    private String deviceToken;

    public App() {
        // The delegate is named by a string literal, so renaming or moving SampleApplicationLike
        // also means changing this literal. TINKER_ENABLE_ALL turns on every patch kind the loader
        // supports.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.lx.bluecollar.SampleApplicationLike");
    }

    private SampleApplicationLike like() {
        // Looked up again on each call rather than cached, so every accessor works on whatever
        // instance the delegate's static getter returns at that moment.
        return SampleApplicationLike.getSampleApplicationLike();
    }

    public int getEnvironment() {
        // Reads a static field of the delegate class, not a field of the instance, so it does not
        // go through like().
        return SampleApplicationLike.environment;
    }

    public String getChannel() {
        return like().channel;
    }

    public String getSource() {
        return like().source;
    }

    public DeviceInfo getDeviceInfo() {
        return like().deviceInfo;
    }

    public String getMacAddress() {
        return like().macAddress;
    }

    public String getToken() {
        return like().token;
    }

    public void setToken(String token) {
        like().token = token;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public LocationInfo getBdLocation() {
        return like().bdLocation;
    }

    public void setBdLocation(LocationInfo location) {
        like().bdLocation = location;
    }

    public List<CityInfo> getCities() {
        return like().cities;
    }

    public void setCities(List<CityInfo> cities) {
        like().cities = cities;
    }

    public CityInfo getCurrentCityInfo() {
        return like().currentCityInfo;
    }

    public void setCurrentCityInfo(CityInfo city) {
        like().currentCityInfo = city;
    }

    public CityInfo getLocCityInfo() {
        return like().locCityInfo;
    }

    public void setLocCityInfo(CityInfo city) {
        like().locCityInfo = city;
    }

    public PlatformConfigInfo getPlatformConfigInfo() {
        return like().platformConfigInfo;
    }

    public void setPlatformConfigInfo(PlatformConfigInfo config) {
        like().platformConfigInfo = config;
    }
}
