/*
 * Application-level delegate started through Tinker's entry point. On process start it reads the
 * channel, MAC address and device details, restores the saved token, sets up hot patching on API
 * 21 and above, picks the server environment, builds the two API services, and starts crash
 * reporting and the Baidu map SDK. The instance is published as a process-wide singleton through
 * getSampleApplicationLike. Other code reads and changes its public fields (token, device info,
 * cities, location, configuration) as shared state. Order in onCreate matters: source and
 * macAddress are filled before the device info, patch and crash-report setup that read them.
 */
package com.lx.bluecollar;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.channey.utils.SharedPreferenceUtils;
import com.channey.utils.StringUtils;
import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.bean.common.DeviceInfo;
import com.lx.bluecollar.bean.common.FloatingMenuConfigInfo;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.bean.common.PlatformConfigInfo;
import com.lx.bluecollar.bean.user.JobConfigInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.util.DeviceUtil;
import com.lx.bluecollar.util.AppUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.service.PatchResult;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 额外的Application传递数据
 */
public class SampleApplicationLike extends DefaultApplicationLike {


    private static final String TAG = "SampleApplicationLike";
    /**
     * Set in onCreate only after patch setup, so it is null until then and
     * getSampleApplicationLike returns null to any earlier caller.
     */
    private static SampleApplicationLike like;
    /**
     * Server environment selector; it starts at 2, but initEnv replaces it with the persisted
     * value, or with 3 when the stored value is 0 or less.
     */
    public static int environment = 2;

    /**
     * Filled in onCreate and passed as the app channel to both TinkerPatch and crash reporting.
     */
    public String source; // 渠道号
    /**
     * Read in onCreate; used as the device id fallback when ANDROID_ID is empty, as the
     * crash-report user id and as a patch condition.
     */
    public String macAddress;

    /**
     * Filled once by initDeviceInfo during onCreate, so the network type is the one active at
     * start and is not refreshed here.
     */
    public DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * Fixed platform label, separate from the channel number held in source.
     */
    public String channel = "android";  // 渠道

    public Map<Integer, Long> countMap = new HashMap<>();

    private Map<String, Map<String, Long>> map;

    /**
     * Restored from shared preferences in onCreate; it starts as an empty string rather than null.
     */
    public String token = ""; // 用户的token, 可能为空

    public String userNumber;

    public JobConfigInfo jobConfigInfo;  // 工作配置信息

    public List<CityInfo> cities = new ArrayList<>();  // 城市列表
    public CityInfo currentCityInfo = null;  // 当前选择的城市
    public CityInfo locCityInfo = null;  // 定位城市
    public LocationInfo bdLocation = null;  // 百度地图定位信息

    public PlatformConfigInfo platformConfigInfo;   // 用户获取平台配置信息
    public FloatingMenuConfigInfo floatingMenuConfigInfo;  // 浮动菜单配置信息

    public String longitude;
    public String latitude;

    /**
     * Both services come from the same ApiClient in initHttpClient and stay null until onCreate
     * reaches that call.
     */
    public ApiService mApiManager;
    public ApiService mApiManagerStatic;

    public boolean showRewardNoticeDialog = true;


    /**
     * @param application               application
     * @param tinkerFlag                tinker支持的类型
     * @param tinkerLoadVerifyFlag      tinker是否验证加载
     * @param applicationStartElapsedTime applicationStartElapsedTime
     * @param applicationStartMillisTime  applicationStartMillisTime
     * @param tinkerResultIntent        tinkerResultIntent
     */
    public SampleApplicationLike(Application application, int tinkerFlag, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime,
                                 Intent tinkerResultIntent) {
        super(application, tinkerFlag, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed as soon as the base context is attached, before classes from
        // secondary dex files can be loaded.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // source and macAddress must be set first, because initDeviceInfo, initTinkerPatch and
        // initBugly all read them.
        source = AppUtil.getChannel(getApplication());
        macAddress = DeviceUtil.getMacAddress();
        initDeviceInfo();
        // Restore the token saved under the key "token".
        token = SharedPreferenceUtils.Companion.getString(getApplication(), "token", 0);
        // Patching is set up only on API 21 and above, that is when SDK_INT is greater than 20.
        if (android.os.Build.VERSION.SDK_INT > 20) {
            initTinkerPatch();
        }
        like = this;
        initEnv();

        // API services are built only after initEnv has settled environment.
        initHttpClient();
        initBugly();

        SDKInitializer.initialize(getApplication());  // 百度地图初始化
    }


    /**
     * 获得当前的环境
     */
    private void initEnv() {
        // The stored long is cast to int. For example, a stored 1 gives environment 1, while 0 or
        // less takes the branch below, which writes 3 back so the next start reads 3 directly.
        environment = (int) SharedPreferenceUtils.Companion.getLong(getApplication(), "environment");
        if (environment <= 0) {
            environment = 3;
            SharedPreferenceUtils.Companion.putLong(getApplication(), "environment", (long) environment);
        }
    }


    /**
     * 设备信息: the device id (ANDROID_ID, else the MAC address), os type, model, OS version and the
     * active network's type, sent in the request headers.
     */
    private void initDeviceInfo() {
        // ANDROID_ID is preferred; when it is empty, the MAC address read earlier in onCreate is
        // used instead.
        String androidId = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceInfo.setId(StringUtils.Companion.isEmpty(androidId) ? macAddress : androidId);
        deviceInfo.setOsType("android");
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setDeviceOSVersion(Build.VERSION.RELEASE);
        // getActiveNetworkInfo returns null when no connection is active, so the network type is
        // then stored as null.
        NetworkInfo network = ((ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        deviceInfo.setNetWorkType(network == null ? null : network.getTypeName());
    }


    /**
     * Turns on StrictMode for both thread and VM policies, detecting all checks and only logging
     * violations; the SDK 9 check guards older devices.
     */
    public void strictMode() {
        if (Build.VERSION.SDK_INT >= 9) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }


    public void initHttpClient() {

        // One ApiClient factory supplies both the regular and the static API service.
        ApiClient apiFactory = ApiClient.Companion.initialize(getApplication());
        mApiManager = apiFactory.getApiManager();
        mApiManagerStatic = apiFactory.getStaticApiManager();

    }


    /**
     * registerActivityLifecycleCallbacks exists on Application only from API 14.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }


    /**
     * Returns null until onCreate has run past the assignment of like.
     */
    public static SampleApplicationLike getSampleApplicationLike() {
        return like;
    }

    public Map<String, Map<String, Long>> getMap() {
        return map;
    }


    private void initBugly() {
        // 获取当前包名
        Context context = getApplication().getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = AppUtil.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports are uploaded only from the main process, whose name equals the package name, or
        // from a process whose name could not be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        String appId = "YOUR_BUGLY_APP_ID";
        // Reports are tagged with the channel, the MAC address as user id and the version; the
        // last login account is attached only when one is saved.
        CrashReport.setAppChannel(context, source);
        CrashReport.setUserId(context, macAddress);
        CrashReport.setAppVersion(context, "1.5.4");
        String lastLoginAccount = SharedPreferenceUtils.Companion.getString(context, "last_login_account");
        if (StringUtils.Companion.isNotEmpty(lastLoginAccount)) {
            CrashReport.putUserData(context, "login_account", lastLoginAccount);
        }


        // Bugly is started last, after the strategy and all tags are in place.
        Bugly.init(context, appId, false, strategy);
    }

    /**
     * 修复
     */
    private void initTinkerPatch() {
        // 初始化TinkerPatch SDK
        TinkerPatch.init(this)
                .reflectPatchLibrary()
                .fetchPatchUpdate(true)
                .setFetchPatchIntervalByHours(1)
                .fetchDynamicConfig(new ConfigRequestCallback() {
                    @Override
                    public void onSuccess(HashMap<String, String> configs) {
                        Log.d(TAG, "ConfigRequestCallback onSuccess ");
                        // Each dynamic config key is logged with its value; nothing else reads the
                        // configs here.
                        for (String s : configs.keySet()) {
                            String value = configs.get(s);
                            Log.d(TAG, s + " : " + value);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed config request is only logged.
                        Log.d(TAG, "ConfigRequestCallback onFail ," + e.getMessage());
                    }
                }, true)
                .setFetchDynamicConfigIntervalByHours(1)
                .setAppChannel(source)
                .addIgnoreAppChannel("googleplay") // 忽略 google play
                .setPatchCondition("sdk", String.valueOf(Build.VERSION.SDK_INT))
                .setPatchCondition("app_version_code", String.valueOf(31))
                .setPatchCondition("app_version_name", String.valueOf("1.5.4"))
                .setPatchCondition("cpu", String.valueOf(Build.CPU_ABI))
                .setPatchCondition("brand", String.valueOf(Build.BRAND))
                .setPatchCondition("model", String.valueOf(Build.MODEL))
                .setPatchCondition("app_name", getApplication().getString(R.string.app_name))
                .setPatchCondition("mac", macAddress)
                .setPatchRestartOnSrceenOff(true)
                .setPatchResultCallback(new ResultCallBack() {
                    @Override
                    public void onPatchResult(PatchResult patchResult) {
                        // Patch results are only logged.
                        Log.d(TAG, "onPatchResult callback here:" + patchResult.toString());
                    }
                })
                .setPatchRollbackOnScreenOff(true)
                .setPatchRollBackCallback(new RollbackCallBack() {
                    @Override
                    public void onPatchRollback() {
                        // Rollbacks are only logged.
                        Log.d(TAG, "onPatchRollback callback here");
                    }
                });

        TinkerPatch.with();

        // Asks for a patch update again once setup is done, in addition to the hourly fetch set
        // above.
        TinkerPatch.with().fetchPatchUpdate(true);
    }

}
