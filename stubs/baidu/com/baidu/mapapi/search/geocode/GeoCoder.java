// Stand-in for the Baidu map SDK's GeoCoder (an online geocode service that cannot be had here):
// hands on to Android's Geocoder, with the context given to SDKInitializer. The answer (the point,
// and its city when Android's Geocoder knows it) goes to the listener on the main
// thread; no point to look up answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = option.location;
            Address address = lookUp(option.location.latitude, option.location.longitude);
            if (address != null) {
                result.addressDetail.city = address.getLocality();
            }
        }
        mainHandler.post(() -> listener.onGetReverseGeoCodeResult(result));
        return true;
    }

    private static Address lookUp(double latitude, double longitude) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) return null;
        try {
            @SuppressWarnings("deprecation")
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception unavailable) {
            return null;
        }
    }
}
