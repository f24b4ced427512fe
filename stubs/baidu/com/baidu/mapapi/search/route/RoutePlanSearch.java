// Stand-in for the Baidu map SDK's RoutePlanSearch (an online route service that cannot be had
// here). It computes the route between the two points it is given: the great-circle distance, a
// duration at the mode's usual speed (walking 4.5 km/h, riding 15, driving 30, transit 20) and
// one plain step ("向东北步行1.2公里到达终点"; for transit a bus-line step). The answer goes to
// the listener on the main thread; a start or end without a point answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class RoutePlanSearch {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        route(result, new WalkingRouteLine(), option.mFrom, option.mTo, 4.5, "步行");
        mainHandler.post(() -> listener.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult result = new BikingRouteResult();
        route(result, new BikingRouteLine(), option.mFrom, option.mTo, 15, "骑行");
        mainHandler.post(() -> listener.onGetBikingRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        route(result, new DrivingRouteLine(), option.mFrom, option.mTo, 30, "驾车行驶");
        mainHandler.post(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    /**
     * The transit option's city is never read here, whereas Baidu's transit search plans the route
     * within that city.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult result = new TransitRouteResult();
        route(result, new TransitRouteLine(), option.mFrom, option.mTo, 20, "乘公交");
        mainHandler.post(() -> listener.onGetTransitRouteResult(result));
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <L extends RouteLine<?>> void route(RoutePlanResult<L> result, L line, PlanNode from, PlanNode to,
                                                       double kmPerHour, String verb) {
        if (from == null || to == null || from.getLocation() == null || to.getLocation() == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        LatLng a = from.getLocation();
        LatLng b = to.getLocation();
        int distance = (int) Math.round(distance(a, b));
        int duration = (int) Math.round(distance / (kmPerHour / 3.6));
        String instructions = "向" + direction(a, b) + verb + formatDistance(distance) + "到达终点";
        RouteStep step = line instanceof TransitRouteLine
                ? new TransitRouteLine.TransitStep(TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE,
                        distance, duration, Arrays.asList(a, b), instructions)
                : new RouteStep(distance, duration, Arrays.asList(a, b), instructions);
        ((RouteLine) line).set(new RouteNode(a), new RouteNode(b), Collections.singletonList(step));
        result.getRouteLines().add(line);
        result.error = SearchResult.ERRORNO.NO_ERROR;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The initial bearing from a to b as one of eight compass directions. */
    private static String direction(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return DIRECTIONS[(int) Math.round(((bearing + 360) % 360) / 45) % 8];
    }

    private static String formatDistance(int metres) {
        return metres < 1000 ? metres + "米" : String.format(Locale.CHINA, "%.1f公里", metres / 1000.0);
    }
}
