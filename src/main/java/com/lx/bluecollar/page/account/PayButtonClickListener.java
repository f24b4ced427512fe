/*
 * Reads the payment screen's selected position, method list and order through PaymentActivity's
 * access$ helpers, then starts either the IOU qualification or the payment itself.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.PaymentOrderInfo;
import com.lx.bluecollar.bean.common.PaymentMethodInfo;

/**
 * The pay button: pays the order with the chosen method. The IOU (baitiao) of a user who has not
 * qualified for it yet first takes the qualification: the real name, then the liveness check.
 */
final class PayButtonClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PayButtonClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int position = PaymentActivity.access$getMCurSelectMethodPos$p(activity);
        // A negative position means nothing is selected; returning here keeps get from being
        // called with that position.
        if (position < 0) {
            activity.showToast(activity.getString(R.string.payment_method_none));
            return;
        }
        PaymentMethodInfo method = PaymentActivity.access$getMMethods$p(activity).get(position);
        PaymentOrderInfo order = PaymentActivity.access$getMPaymentOrderInfo$p(activity);
        // All three must hold for the IOU branch: type "BAITIAO", a loaded order and the
        // uncertified status. A null order or a certified one goes on to payment.
        if ("BAITIAO".equals(method.getType()) && order != null
                && order.getBaitiaoStatus() == PaymentOrderInfo.Companion.getBAITIAO_STATUS_UNCERTIFIED()) {
            PaymentActivity.access$setMRealNameForBaitiao$p(activity, true);
            PaymentActivity.access$getMPresenter$p(activity).refreshUserInfo();
            return;
        }
        // The button reads as paying before paymentExecute starts with the method's type.
        PaymentActivity.access$setPaymentBtnText(activity, activity.getString(R.string.payment_paying));
        PaymentActivity.access$paymentExecute(activity, method.getType());
    }
}
