/*
 * Click handler that reports a payment method tap to WhiteIOUPaymentMethodAdapter's
 * ItemClickListener. It passes the holder's item view, not the clicked view, with the position
 * captured at construction. With no listener set, the tap does nothing.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class WhiteIOUPaymentMethodClickListener implements View.OnClickListener {
  final WhiteIOUPaymentMethodAdapter adapter;
  final WhiteIOUPaymentMethodAdapter.Holder holder;
  final int position;

  @Override
  public final void onClick(View v) {
    if (WhiteIOUPaymentMethodAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = WhiteIOUPaymentMethodAdapter.getItemClickListener(adapter);
      // Throws NullPointerException only if the listener became null between the check and this
      // second read.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  WhiteIOUPaymentMethodClickListener(WhiteIOUPaymentMethodAdapter adapter, WhiteIOUPaymentMethodAdapter.Holder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
