/*
 * Click handler that reports a bottom navigation tap to BottomNavAdapter's ItemClickListener with
 * the holder's item view and the position fixed at construction. With no listener set, the tap is
 * ignored.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class BottomNavClickListener implements View.OnClickListener {
  final BottomNavAdapter adapter;
  /**
   * Kotlin Ref.ObjectRef wrapping a BottomNavAdapter.Holder; element is read on every click, so
   * whatever holder it holds then is used.
   */
  final Ref.ObjectRef holder;
  final int position;

  @Override
  public final void onClick(View v) {
    if (BottomNavAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = BottomNavAdapter.getItemClickListener(adapter);
      // Reached only if the listener became null between the two reads.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = ((BottomNavAdapter.Holder)holder.element).itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  BottomNavClickListener(BottomNavAdapter adapter, Ref.ObjectRef holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
