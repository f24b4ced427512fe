/*
 * Handles a tap on a payment method in BaitiaoActivity's method list. It stores the tapped method
 * as the activity's current method, then tracks an analytics event named after that method's type.
 * Finally it asks the activity's presenter to pay the activity's current order with that type. All
 * of this state lives in the activity and is reached through its access$ accessors.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

import com.lx.bluecollar.bean.account.BaitiaoOrderInfo;
import com.lx.bluecollar.bean.common.PaymentMethodInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.presenter.BaitiaoPresenter;
import com.lx.bluecollar.util.Analytics;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodListener implements ItemClickListener {
    final BaitiaoActivity activity;

    @Override
    public void onItemClick(@NotNull View view, int position) {
        // The position indexes the activity's method list. The current method must be set first,
        // because both the event and the payment read it back.
        BaitiaoActivity.access$setMCurrentPaymentMethod$p(this.activity, (PaymentMethodInfo)BaitiaoActivity.access$getMMethods$p(this.activity).get(position));
        // The event name is "white-IOU:pay:" followed by the method type; a type "T" gives
        // "white-IOU:pay:T".
        BaitiaoActivity.access$getMPresenter$p(this.activity).trackEvent(this.activity, Analytics.INSTANCE.createEvent("white-IOU:pay:" + BaitiaoActivity.access$getMCurrentPaymentMethod$p(this.activity).getType()));
        BaitiaoPresenter presenter = BaitiaoActivity.access$getMPresenter$p(this.activity);
        BaitiaoOrderInfo orderInfo = BaitiaoActivity.access$getMOrderInfo$p(this.activity);

        String orderId = orderInfo.getId();
        PaymentMethodInfo method = BaitiaoActivity.access$getMCurrentPaymentMethod$p(this.activity);

        presenter.payBaitiao(orderId, method.getType());
    }

    PaymentMethodListener(BaitiaoActivity activity) {
        this.activity = activity;
    }
}
