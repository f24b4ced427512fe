// Stand-in for the Bugly crash-reporting SDK's CrashReport: the report fields the app sets
// (channel, user id, version, user data) and the UserStrategy it passes to Bugly.init are kept in
// memory only; nothing is ever uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {
    private static volatile String appChannel;
    private static volatile String userId;
    private static volatile String appVersion;
    private static final Map<String, String> userData = new ConcurrentHashMap<>();

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
    }

    public static void putUserData(Context context, String key, String value) {
        if (key != null && value != null) userData.put(key, value);
    }

    public static class UserStrategy {
        private final Context context;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setUploadProcess(boolean upload) {
            uploadProcess = upload;
            return this;
        }
    }
}
