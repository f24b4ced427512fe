/*
 * Forwards a tapped row to the payment screen: the position picks the method from mMethods, the
 * same list the pay button reads, and both go to invalidateSelectedStatusWhileOnClick.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

/**
 * A tap on a payment method row: it becomes the chosen method (a second tap clears the choice).
 */
final class PaymentMethodClickListener implements ItemClickListener {
    final PaymentActivity activity;

    PaymentMethodClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        PaymentActivity.access$invalidateSelectedStatusWhileOnClick(activity,
                PaymentActivity.access$getMMethods$p(activity).get(position), position);
    }
}
