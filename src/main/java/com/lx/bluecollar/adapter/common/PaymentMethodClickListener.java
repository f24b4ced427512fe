/*
 * Click handler that reports a payment method tap to PaymentMethodAdapter's ItemClickListener with
 * the holder's item view and the position fixed at construction. With no listener set, the tap
 * does nothing.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class PaymentMethodClickListener implements View.OnClickListener {
  final PaymentMethodAdapter adapter;
  final PaymentMethodAdapter.Holder holder;
  final int position;

  @Override
  public final void onClick(View v) {
    if (PaymentMethodAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = PaymentMethodAdapter.getItemClickListener(adapter);
      // Throws only if the listener became null between the check and the second read.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  PaymentMethodClickListener(PaymentMethodAdapter adapter, PaymentMethodAdapter.Holder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
