/*
 * Handles the cancel button of the home payment suggestion. It hides the suggestion first, then
 * logs the "home:paymentSuggestion:cancel" event through the fragment's event presenter, with the
 * host activity as context.
 */
package com.lx.bluecollar.fragment;

import android.view.View;

import com.lx.bluecollar.util.Analytics;

final class PaymentCancelClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    @Override
    public final void onClick(View view) {
        HomeFragment.setPaymentSuggestionVisible(this.homeFragment, false);
        HomeFragment.getEventPresenter(this.homeFragment).logEvent(HomeFragment.getHostActivity(this.homeFragment), Analytics.INSTANCE.createEvent("home:paymentSuggestion:cancel"));
    }

    PaymentCancelClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
