/*
 * Handles the end of a location request for the clock-in fragment. It sets the location-finished
 * flag, which ClockTickTask polls, and stores the fix and its city in the app. It then shows the
 * fix's address, swaps the progress bar for the refresh text and records when the fix arrived.
 * Last, it invokes the fragment's NetWorkWarranty step.
 */
package com.lx.bluecollar.page.user;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import com.lx.bluecollar.App;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.LocationInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.LocationUtil;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRefreshCallback implements LocationUtil.OnLocationFinishedListener {
    final DakaFragment fragment;

    LocationRefreshCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationFinished(@NotNull LocationInfo locationInfo) {
        Intrinsics.checkParameterIsNotNull(locationInfo, "locationInfo");
        // The flag is set first. On its next run, ClockTickTask then stops the timer and posts the
        // located message.
        DakaFragment.setLocationFinished(this.fragment, true);
        this.fragment.getApp().setBdLocation(locationInfo);
        App app = this.fragment.getApp();
        BaseActivity activity = this.fragment.getBaseActivity();
        String city = locationInfo.getCity();
        // A failed fix has no city or address: the app's city stays, the address shows empty.
        if (city != null) {
            app.setLocCityInfo(activity.getCityByName(city));
        }
        DakaFragment dakaFragment = this.fragment;
        String address = locationInfo.getAddress();
        // A null address is shown as an empty string rather than passed on.
        dakaFragment.setAddress(address == null ? "" : address);
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.fragment.findViewById(R.id.activity_daka_loc_refresh_tv);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "activity_daka_loc_refresh_tv");
        // The refresh text reappears and the progress bar is removed from layout, which marks the
        // end of the locating state on screen.
        appCompatTextView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) this.fragment.findViewById(R.id.activity_daka_loc_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "activity_daka_loc_progress_bar");
        progressBar.setVisibility(View.GONE);
        // The fix time is the system clock in milliseconds, taken after the views have been
        // updated.
        DakaFragment.setLastLocationDate(this.fragment, System.currentTimeMillis());
        // This call runs last, after all location state has been stored.
        DakaFragment.invokeNetWorkWarranty(this.fragment);
    }
}
