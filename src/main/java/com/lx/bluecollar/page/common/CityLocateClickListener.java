/*
 * Click handler that retries city location on the city selection screen: it resets the activity's
 * location state, sets the notice text to the in-progress string, then asks the activity to start
 * locating.
 */
package com.lx.bluecollar.page.common;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.activity.common.CitySelectActivity;

import org.jetbrains.annotations.Nullable;

public final class CityLocateClickListener implements View.OnClickListener {
    final CitySelectActivity activity;

    CityLocateClickListener(CitySelectActivity citySelectActivity) {
        this.activity = citySelectActivity;
    }

    @Override
    public void onClick(@Nullable View view) {
        this.activity.resetLocation();
        // The notice view is cast to AppCompatTextView, so the layout must hold that type under
        // this id.
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.activity.getCachedView(R.id.activity_city_list_notice_tv);
        appCompatTextView.setText(this.activity.getResources().getString(R.string.loc_doing));
        this.activity.startLocation();
    }
}
