package com.lx.bluecollar.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;
import com.baidu.lbsapi.tools.Point;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.callback.LocationListener;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(
        bv = {1, 0, 3},
        k = 1,
        d1 = "\0X\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0006\n\u0002\b\u0006\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001+B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J)\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0017H\u0002\u00a2\u0006\u0002\u0010\u0019J'\u0010\u001a\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0017\u00a2\u0006\u0002\u0010\u0019J\u0018\u0010\u001b\u001a\u00020\u00112\u0006\u0010\u0014\u001a\u00020\u00152\b\b\u0002\u0010\u001c\u001a\u00020\u0004JA\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u0014\u001a\u00020\u00152\n\b\u0002\u0010\u001f\u001a\u0004\u0018\u00010 2\b\b\u0002\u0010!\u001a\u00020\"2\n\b\u0002\u0010#\u001a\u0004\u0018\u00010$2\n\b\u0002\u0010%\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0002\u0010&JD\u0010'\u001a\u00020\u001e2\u0006\u0010\u0014\u001a\u00020\u00152\n\b\u0002\u0010\u001f\u001a\u0004\u0018\u00010 2\b\b\u0002\u0010!\u001a\u00020\"2\n\b\u0002\u0010#\u001a\u0004\u0018\u00010$2\u0006\u0010%\u001a\u00020\u00042\b\b\u0002\u0010\u001c\u001a\u00020\u0004H\u0002J\u001a\u0010'\u001a\u00020\u001e2\u0006\u0010(\u001a\u00020\u00112\n\b\u0002\u0010\u001f\u001a\u0004\u0018\u00010 J \u0010)\u001a\u00020\u001e2\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u001f\u001a\u00020 2\b\b\u0002\u0010!\u001a\u00020\"J\u0006\u0010*\u001a\u00020\u001eR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\b\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u000e\u0010\u000b\u001a\u00020\fX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006,",
        d2 = {"Lcom/lx/bluecollar/util/LocationUtil;", "", "()V", "CONFIG_LOCATE_PERIOID", "", "EXECUTE_TIMES_MAX", "LOCATE_PERIOID", "", "LOCATE_TIMES_INFINITE", "getLOCATE_TIMES_INFINITE", "()I", "TAG", "", "mExecuteTimes", "mExecuteTimesGD", "mLastHighAccuracyLocateTime", "mLocationClient", "Lcom/baidu/location/LocationClient;", "coordinateConvertBdToGd", "Lcom/baidu/lbsapi/tools/Point;", "context", "Landroid/content/Context;", "lat", "", "lng", "(Landroid/content/Context;Ljava/lang/Double;Ljava/lang/Double;)Lcom/baidu/lbsapi/tools/Point;", "coordinateConvertGdToBd", "initBdLocClient", "scanSpan", "startLocation", "", "listener", "Lcom/lx/bluecollar/listener/LocationChangeListener;", "onceLocate", "", "finishedListener", "Lcom/lx/bluecollar/util/LocationUtil$OnLocationFinishedListener;", "locateTimes", "(Landroid/content/Context;Lcom/lx/bluecollar/listener/LocationChangeListener;ZLcom/lx/bluecollar/util/LocationUtil$OnLocationFinishedListener;Ljava/lang/Integer;)V", "startLocationByBaidu", "client", "startLocationByGaode", "stop", "OnLocationFinishedListener", "xzj-v1.5.8.36-20190517114321-pro_release"},
        mv = {1, 1, 13}
)
public final class LocationUtil {
    private static String TAG = "LocationUtil";
    private static int scanSpan = 1000;
    private static int mExecuteTimes;
    private static long mLastHighAccuracyLocateTime;
    private static int mExecuteTimesGD;
    private static LocationClient locationClient;
    private static int EXECUTE_TIMES_MAX = 8;
    private static int LOCATE_TIMES_INFINITE;
    private static long LOCATE_PERIOID;
    private static final java.util.Map<LocationClient, BaiduLocationForwardListener> forwardListeners = new java.util.WeakHashMap<>();
    public static final LocationUtil INSTANCE;

    public static final int getMaxExecuteTimes(LocationUtil util) {
        return EXECUTE_TIMES_MAX;
    }

    public static final int getExecuteTimes(LocationUtil util) {
        return mExecuteTimes;
    }

    public static final int getExecuteTimesGD(LocationUtil util) {
        return mExecuteTimesGD;
    }

    public static final long getLastHighAccuracyLocateTime(LocationUtil util) {
        return mLastHighAccuracyLocateTime;
    }

    @org.jetbrains.annotations.NotNull
    public static final String getTag(LocationUtil util) {
        return TAG;
    }

    public static final void setExecuteTimes(LocationUtil util, int times) {
        mExecuteTimes = times;
    }

    public static final void setExecuteTimesGD(LocationUtil util, int times) {
        mExecuteTimesGD = times;
    }

    public static final void setLastHighAccuracyLocateTime(LocationUtil util, long time) {
        mLastHighAccuracyLocateTime = time;
    }

    public final int getLOCATE_TIMES_INFINITE() {
        return LOCATE_TIMES_INFINITE;
    }

    public static void startLocation(LocationUtil util, Context context, LocationListener listener, boolean onceLocate, LocationUtil.OnLocationFinishedListener finishedListener, Integer locateTimes, int mask, Object marker) {
        if ((mask & 2) != 0) {
            listener = null;
        }

        if ((mask & 4) != 0) {
            onceLocate = true;
        }

        if ((mask & 8) != 0) {
            finishedListener = null;
        }

        if ((mask & 16) != 0) {
            locateTimes = EXECUTE_TIMES_MAX;
        }

        util.startLocation(context, listener, onceLocate, finishedListener, locateTimes);
    }

    public final void startLocation(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable LocationListener listener, boolean onceLocate, @org.jetbrains.annotations.Nullable LocationUtil.OnLocationFinishedListener finishedListener, @org.jetbrains.annotations.Nullable Integer locateTimes) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        boolean once;
        if (System.currentTimeMillis() - mLastHighAccuracyLocateTime <= LOCATE_PERIOID) {
            once = true;
        } else {
            once = onceLocate;
        }

        this.startLocationByBaidu(context, listener, once, finishedListener, locateTimes != null ? locateTimes : EXECUTE_TIMES_MAX, scanSpan);
    }

    @org.jetbrains.annotations.NotNull
    public static LocationClient createBaiduLocationClient(LocationUtil util, Context context, int scanSpan, int mask, Object marker) {
        if ((mask & 2) != 0) {
            scanSpan = LocationUtil.scanSpan;
        }

        return util.createBaiduLocationClient(context, scanSpan);
    }

    @org.jetbrains.annotations.NotNull
    public final LocationClient createBaiduLocationClient(@org.jetbrains.annotations.NotNull Context context, int scanSpan) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.priority = 1;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(CoordinateConverter.CoordType.BD09LL.name());
        option.setScanSpan(scanSpan);
        option.openGps = true;
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setEnableSimulateGps(false);
        option.setEnableSimulateGps(false);
        LocationClient client = locationClient;
        if (client == null) {
            Intrinsics.throwNpe();
        }

        client.setLocOption(option);
        client = locationClient;
        if (client == null) {
            Intrinsics.throwNpe();
        }

        return client;
    }

    public static void startLocationByGaode(LocationUtil util, Context context, LocationListener listener, boolean onceLocate, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onceLocate = false;
        }

        util.startLocationByGaode(context, listener, onceLocate);
    }

    public final void startLocationByGaode(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull final LocationListener listener, final boolean onceLocate) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        final AMapLocationClient client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);
        option.setInterval((long)scanSpan);
        option.setNeedAddress(true);
        option.setMockEnable(false);
        client.setLocationOption(option);
        client.setLocationListener(new GaodeLocationListener(onceLocate, client, listener));
        client.startLocation();
    }

    private final Point coordinateConvertBdToGd(Context context, Double lat, Double lng) {
        com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(context);
        converter.from(com.amap.api.location.CoordinateConverter.CoordType.BAIDU);
        DPoint point = new DPoint();
        DPoint fallback = new DPoint();
        double latitude = lat.doubleValue();
        point.setLatitude(latitude);
        double longitude = lng.doubleValue();
        point.setLongitude(longitude);
        DPoint result;

        try {
            converter.coord((DPoint)point);
            result = converter.convert();
            Intrinsics.checkExpressionValueIsNotNull(result, "converter.convert()");
        } catch (Exception e) {
            e.printStackTrace();
            result = fallback;
        }

        return new Point(result.getLatitude(), result.getLongitude());
    }

    private final void startLocationByBaidu(final Context context, final LocationListener listener, final boolean onceLocate, final LocationUtil.OnLocationFinishedListener finishedListener, final int locateTimes, int scanSpan) {
        final LocationClient client = createBaiduLocationClient(this, context, 0, 2, null);

        client.registerLocationListener(new BaiduLocationListener(listener, onceLocate, client, finishedListener, locateTimes));
        client.restart();
    }

    public static void restartLocationClient(LocationUtil util, LocationClient client, LocationListener listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            listener = null;
        }

        util.restartLocationClient(client, listener);
    }

    public final void restartLocationClient(@org.jetbrains.annotations.NotNull LocationClient client, @org.jetbrains.annotations.Nullable LocationListener listener) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        client.stop();
        BaiduLocationForwardListener previous = forwardListeners.get(client);
        if (previous != null) {
            client.unRegisterLocationListener(previous);
        }
        BaiduLocationForwardListener forward = new BaiduLocationForwardListener(listener);
        forwardListeners.put(client, forward);
        client.registerLocationListener(forward);
        client.restart();
    }

    public final void stopLocation() {
        if (locationClient != null) {
            LocationClient client = locationClient;
            if (client == null) {
                Intrinsics.throwNpe();
            }

            client.stop();
            locationClient = null;
        }

    }

    @org.jetbrains.annotations.NotNull
    public final com.baidu.lbsapi.tools.Point convertGdToBd(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable Double lat, @org.jetbrains.annotations.Nullable Double lng) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        new CoordinateConverter().from(CoordinateConverter.CoordType.BD09MC);
        com.baidu.lbsapi.tools.CoordinateConverter.COOR_TYPE type = com.baidu.lbsapi.tools.CoordinateConverter.COOR_TYPE.COOR_TYPE_GCJ02;
        double latitude = lat.doubleValue();
        double longitude = lng.doubleValue();
        Point point = com.baidu.lbsapi.tools.CoordinateConverter.converter(type, new Point(latitude, longitude));
        Intrinsics.checkExpressionValueIsNotNull(point, "com.baidu.lbsapi.tools.C\u2026J02, Point(lat!!, lng!!))");
        return point;
    }

    /** The prompt is due when no location provider is switched on. */
    public static boolean shouldPrompt(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return !manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    /** Asks the user to switch location on, opening the system's location settings. */
    public static void showPrompt(final android.app.Activity activity) {
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setMessage("请打开定位服务，以便为您推荐附近的工作")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
    }

    /**
     * One Baidu fix for a screen (the route map): a GPS, network or offline fix becomes the app's
     * location, as the main screen keeps it; then every fix goes to the listener.
     */
    public static void startLocation(final Context context, final com.baidu.location.BDAbstractLocationListener listener) {
        final LocationClient client = INSTANCE.createBaiduLocationClient(context, 0);
        client.registerLocationListener(new com.baidu.location.BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(com.baidu.location.BDLocation location) {
                client.stop();
                int type = location.getLocType();
                if (type == com.baidu.location.BDLocation.TypeGpsLocation || type == com.baidu.location.BDLocation.TypeNetWorkLocation
                        || type == com.baidu.location.BDLocation.TypeOffLineLocation) {
                    LocationInfo info = new LocationInfo();
                    info.setLatitude(location.getLatitude());
                    info.setLongitude(location.getLongitude());
                    info.setAddress(location.getLocationDescribe());
                    info.setCity(location.getCity());
                    ((com.lx.bluecollar.App) context.getApplicationContext()).setBdLocation(info);
                }
                listener.onReceiveLocation(location);
            }
        });
        client.restart();
    }

    private LocationUtil() {
    }

    static {
        LocationUtil instance = new LocationUtil();
        INSTANCE = instance;
        TAG = "LocationUtil";
        scanSpan = 1000;
        EXECUTE_TIMES_MAX = 8;
        LOCATE_TIMES_INFINITE = -1;
    }

    public interface LocationInfoListener {
        void onLocationChanged(@org.jetbrains.annotations.NotNull LocationInfo locationInfo);
    }

    public interface OnLocationFinishedListener {
        void onLocationFinished(@org.jetbrains.annotations.NotNull LocationInfo info);
    }
}
