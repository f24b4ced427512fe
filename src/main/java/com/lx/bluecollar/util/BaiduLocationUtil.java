/*
 * Two static helpers for Baidu location. One initialises the map SDK and then calls back; the
 * other builds a client and registers the given listener.
 */
package com.lx.bluecollar.util;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.lx.bluecollar.callback.ActivityCallback;

/** Sets up Baidu location for a screen. */
public final class BaiduLocationUtil {

    private BaiduLocationUtil() {
    }

    /** Initialises the Baidu SDK with the application context, then reports completion. */
    public static void setup(Activity activity, ActivityCallback callback) {
        // Passing the application context keeps the SDK from holding on to the activity.
        // onComplete runs right after, on the calling thread.
        SDKInitializer.initialize(activity.getApplicationContext());
        callback.onComplete();
    }

    /** A location client with the app's options, reporting to the listener once started. */
    public static LocationClient initBdLoc(Activity activity, BDAbstractLocationListener listener) {
        LocationClient client = LocationUtil.INSTANCE.createBaiduLocationClient(activity, 1000);
        client.registerLocationListener(listener);
        return client;
    }
}
