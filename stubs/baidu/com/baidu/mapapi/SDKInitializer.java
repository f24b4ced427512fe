// Stand-in for the Baidu map SDK's SDKInitializer: initialize(Context) only records that the map
// SDK was set up, and with which application context; there is no map engine to start. The
// stand-in's search classes (GeoCoder) take that context from getContext().
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static volatile Context initializedWith;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        initializedWith = app != null ? app : context;
    }

    /** The stand-in's own: the context given to initialize, null before. */
    public static Context getContext() {
        return initializedWith;
    }
}
