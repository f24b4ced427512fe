package com.lx.bluecollar.page.account;

import android.view.View;

import com.lx.bluecollar.bean.account.BaitiaoOrderInfo;
import com.lx.bluecollar.bean.common.PaymentMethodInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.presenter.BaitiaoPresenter;
import com.lx.bluecollar.util.Analytics;

import org.jetbrains.annotations.NotNull;

/**
 * When a payment method is picked on the IOU screen, records it as current, logs an event tagged
 * with its type, then requests payment.
 */
public final class PaymentMethodListener implements ItemClickListener {
    final BaitiaoActivity activity;

    @Override
    public void onPaymentMethodSelected(@NotNull View view, int position) {
        // position must be a valid index into the activity's method list.
        BaitiaoActivity.setCurrentPaymentMethod(this.activity, (PaymentMethodInfo)BaitiaoActivity.getMethods(this.activity).get(position));
        BaitiaoActivity.getPresenter(this.activity).trackEvent(this.activity, Analytics.ConfigKeys.createEvent("white-IOU:pay:" + BaitiaoActivity.getCurrentPaymentMethod(this.activity).getType()));
        BaitiaoPresenter presenter = BaitiaoActivity.getPresenter(this.activity);
        // Order info must already be loaded; getId is called on it without a null check.
        BaitiaoOrderInfo orderInfo = BaitiaoActivity.getOrderInfo(this.activity);

        String orderId = orderInfo.getId();
        PaymentMethodInfo method = BaitiaoActivity.getCurrentPaymentMethod(this.activity);

        presenter.payBaitiao(orderId, method.getType());
    }

    PaymentMethodListener(BaitiaoActivity activity) {
        this.activity = activity;
    }
}
