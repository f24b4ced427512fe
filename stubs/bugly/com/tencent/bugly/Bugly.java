// Stand-in for the Bugly crash-reporting SDK's Bugly entry class. init() keeps the app id, debug
// flag and strategy in memory and sets applicationContext; nothing is reported anywhere (no
// network, no crash handler).
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    public static Context applicationContext;

    private static String appId;
    private static boolean debug;
    private static CrashReport.UserStrategy strategy;

    public static synchronized void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        Bugly.appId = appId;
        Bugly.debug = debug;
        Bugly.strategy = strategy;
    }
}
