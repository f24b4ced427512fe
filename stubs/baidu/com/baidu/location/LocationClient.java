// Stand-in for the Baidu location SDK's LocationClient: hands on to Android's LocationManager.
// start()/restart() read the newest last known location of the GPS, network and fused providers
// and post it, as a BDLocation, to every registered listener on the main looper; with a scanSpan
// of 1000 ms or more this repeats every scanSpan ms until stop(). City, province, district and
// address come from android.location.Geocoder when it has a result for the point, else from the
// Location's extras ("city", "province", "district", "address", ...). With no known location the
// listeners get a failed fix (TypeCriteriaException, coordinates Double.MIN_VALUE).
// Coordinates are passed on as Android reports them (no datum conversion).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = currentLocation();
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        mainHandler.post(locate);
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation currentLocation() {
        BDLocation fix = new BDLocation();
        Location last = lastKnownLocation();
        if (last == null) return fix;
        // Only the GPS or network type is ever set here. The Baidu SDK can also report
        // TypeOffLineLocation.
        fix.locType = LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // option.coorType is ignored here. The Baidu SDK returns coordinates in the coordinate
        // type it was asked for.
        fix.latitude = last.getLatitude();
        fix.longitude = last.getLongitude();

        // Address fields are filled whether or not setIsNeedAddress was called. The Baidu SDK
        // fills them only when it was set to true.
        Address address = geocode(last.getLatitude(), last.getLongitude());
        Bundle extras = last.getExtras() != null ? last.getExtras() : Bundle.EMPTY;
        fix.country = pick(address == null ? null : address.getCountryName(), extras, "country");
        fix.province = pick(address == null ? null : address.getAdminArea(), extras, "province");
        fix.city = pick(address == null ? null : address.getLocality(), extras, "city");
        fix.district = pick(address == null ? null : address.getSubLocality(), extras, "district");
        fix.street = pick(address == null ? null : address.getThoroughfare(), extras, "street");
        fix.streetNumber = pick(address == null ? null : address.getSubThoroughfare(), extras, "streetNumber");
        fix.cityCode = extras.getString("cityCode");
        fix.adCode = extras.getString("adCode");
        String line = address != null && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        fix.addrStr = pick(line, extras, "address");
        fix.locationDescribe = pick(address == null ? null : address.getFeatureName(), extras, "locationDescribe");
        if (fix.locationDescribe == null) fix.locationDescribe = fix.addrStr;
        return fix;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            } catch (SecurityException | IllegalArgumentException noFix) {
                // no permission or no such provider: this provider gives nothing
            }
        }
        return best;
    }

    private Address geocode(double latitude, double longitude) {
        if (!Geocoder.isPresent()) return null;
        try {
            @SuppressWarnings("deprecation")
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception unavailable) {
            return null;
        }
    }

    private static String pick(String geocoded, Bundle extras, String key) {
        return geocoded != null ? geocoded : extras.getString(key);
    }
}
