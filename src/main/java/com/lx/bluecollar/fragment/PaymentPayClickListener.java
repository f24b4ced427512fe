/*
 * Handles the pay button of the home payment suggestion. It logs the "home:paymentSuggestion:pay"
 * event before calling HomeFragment.goToPayment, so the event is sent before navigation begins.
 * Unlike the cancel button, it does not hide the suggestion.
 */
package com.lx.bluecollar.fragment;

import android.view.View;

import com.lx.bluecollar.util.Analytics;

final class PaymentPayClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        HomeFragment.getEventPresenter(this.homeFragment).logEvent(HomeFragment.getHostActivity(this.homeFragment), Analytics.INSTANCE.createEvent("home:paymentSuggestion:pay"));
        HomeFragment.goToPayment(this.homeFragment);
    }

    PaymentPayClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
