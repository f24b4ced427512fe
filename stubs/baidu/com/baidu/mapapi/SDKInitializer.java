// Stand-in for the Baidu map SDK's SDKInitializer: initialize(Context) only records that the map
// SDK was set up, and with which application context; there is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile Context initializedWith;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        initializedWith = app != null ? app : context;
    }
}
