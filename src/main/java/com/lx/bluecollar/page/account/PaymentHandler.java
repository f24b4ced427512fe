/*
 * Dispatches two message codes for the payment screen by comparing msg.what with values read from
 * PaymentActivity's access$ getters; any other code is ignored.
 */
package com.lx.bluecollar.page.account;

import android.os.Handler;
import android.os.Message;

/**
 * The payment screen's messages: after WeChat's paid report, the loading ends and the order's state
 * is asked; the liveness licence's answer (its refusal is told: the IOU's liveness check cannot run).
 */
public final class PaymentHandler extends Handler {
    final PaymentActivity activity;

    PaymentHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == PaymentActivity.access$getHANDLER_MSG_DISMISS_LOADING$p(activity)) {
            activity.dismissLoading();
            // The order is fetched again by the activity's order id, so after the loading ends the
            // screen reflects the order's current state.
            PaymentActivity.access$getMPresenter$p(activity).fetchPaymentOrder(PaymentActivity.access$getMOrderId$p(activity));
        } else if (msg.what == PaymentActivity.access$getHANDLER_MSG_NETWORKWARRANTY_FAILURE$p(activity)) {
            activity.showToast("联网授权失败！请检查网络或找服务商");
        }
    }
}
