/*
 * Handles the add-address tap on the reserve address list. It records two analytics events through
 * the activity's presenter, first the plain event and then the same name followed by a colon and
 * the activity's event label. It then hands that same presenter to attachPresenter.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.util.Analytics;

public final class ReserveAddrAddClickListener implements View.OnClickListener {
    final ReserveAddrListActivity activity;

    @Override
    public void onClick(@org.jetbrains.annotations.Nullable View view) {
        ReserveAddrListActivity.getPresenter(this.activity).trackEvent(this.activity, Analytics.ConfigKeys.buildEvent("chooseOrderAddress:applyOnTelephone-address"));
        ReserveAddrListActivity.getPresenter(this.activity).trackEvent(this.activity, Analytics.ConfigKeys.buildEvent("chooseOrderAddress:applyOnTelephone-address:" + ReserveAddrListActivity.getEventLabel(this.activity)));
        this.activity.attachPresenter(ReserveAddrListActivity.getPresenter(this.activity));
    }

    ReserveAddrAddClickListener(ReserveAddrListActivity activity) {
        this.activity = activity;
    }
}
