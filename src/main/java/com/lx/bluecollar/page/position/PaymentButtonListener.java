/*
 * Routes a tap on a reservation's payment button by its displayed status text. Refunding, refunded
 * and paid orders open the payment detail screen. Unpaid orders start the payment screen for a
 * result with request code 85, and any other status does nothing. Each branch that runs first logs
 * an analytics event built from the order's return or payment status. The status and the
 * reservation come from shared references that are read at tap time.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.position.MyReservationInfo;
import com.lx.bluecollar.page.account.PaymentActivity;
import com.lx.bluecollar.page.account.PaymentDetailActivity;
import com.lx.bluecollar.util.ConfigKeys;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class PaymentButtonListener implements View.OnClickListener {
   final MyReservationActivity.ViewHolder holder;
   final Ref.ObjectRef reservationRef;
   final Ref.ObjectRef statusRef;

   @Override
   public final void onClick(View view) {
      // The status is compared with localized resource strings, so it must be exactly the text the
      // row shows. Text that matches none of them falls through every branch.
      String status = (String)this.statusRef.element;
      if (Intrinsics.areEqual(status, this.holder.activity.getResources().getString(R.string.refunding)) || Intrinsics.areEqual(status, this.holder.activity.getResources().getString(R.string.refunded))) {
         // Refund states put the return payment status in the event key:
         // myOrderList:paymentBtn:return: followed by that value.
         MyReservationActivity.getPresenter(this.holder.activity).trackEvent(this.holder.activity, ConfigKeys.buildKey("myOrderList:paymentBtn:return:" + ((MyReservationInfo)this.reservationRef.element).getReturnPaymentStatus()));
         PaymentDetailActivity.Launcher launcher = PaymentDetailActivity.launcher;
         MyReservationActivity activity = this.holder.activity;
         String orderId = ((MyReservationInfo)this.reservationRef.element).getOrderId();
         if (orderId == null) {
            Intrinsics.throwNpe();
         } else {
            launcher.start(activity, orderId);
         }
      } else {
         if (Intrinsics.areEqual(status, this.holder.activity.getResources().getString(R.string.paid))) {
            MyReservationActivity.getPresenter(this.holder.activity).trackEvent(this.holder.activity, ConfigKeys.buildKey("myOrderList:paymentBtn:pay:" + ((MyReservationInfo)this.reservationRef.element).getOrderPaymentStatus()));
            PaymentDetailActivity.Launcher launcher = PaymentDetailActivity.launcher;
            MyReservationActivity activity = this.holder.activity;
            String orderId = ((MyReservationInfo)this.reservationRef.element).getOrderId();
            if (orderId == null) {
               Intrinsics.throwNpe();
            } else {
               launcher.start(activity, orderId);
            }
         } else if (Intrinsics.areEqual(status, this.holder.activity.getResources().getString(R.string.unpaid))) {
            MyReservationActivity.getPresenter(this.holder.activity).trackEvent(this.holder.activity, ConfigKeys.buildKey("myOrderList:paymentBtn:pay:" + ((MyReservationInfo)this.reservationRef.element).getOrderPaymentStatus()));
            PaymentActivity.Companion companion = PaymentActivity.Companion;
            MyReservationActivity activity = this.holder.activity;
            String orderId = ((MyReservationInfo)this.reservationRef.element).getOrderId();
            // Here the start call follows the null check instead of sitting in an else, but
            // throwNpe throws, so a null order id never reaches it.
            if (orderId == null) {
               Intrinsics.throwNpe();
            }

            companion.startPaymentForResult(activity, orderId, 85);
         }

      }
   }

   PaymentButtonListener(MyReservationActivity.ViewHolder holder, Ref.ObjectRef statusRef, Ref.ObjectRef reservationRef) {
      this.holder = holder;
      this.statusRef = statusRef;
      this.reservationRef = reservationRef;
   }
}
