/*
 * Click handler that reports a slide bar tap to SlideBarAdapter's ItemClickListener with the
 * holder's item view and the position fixed at construction. With no listener set, the tap is
 * ignored.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class SlideBarClickListener implements View.OnClickListener {
  final SlideBarAdapter adapter;
  /**
   * Kotlin Ref.ObjectRef wrapping a SlideBarAdapter.Holder; element is read on each click and cast
   * to that type.
   */
  final Ref.ObjectRef holder;
  final int position;

  @Override
  public final void onClick(View v) {
    if (SlideBarAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = SlideBarAdapter.getItemClickListener(adapter);
      // Reached only if the listener became null between the two reads.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = ((SlideBarAdapter.Holder)holder.element).itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  SlideBarClickListener(SlideBarAdapter adapter, Ref.ObjectRef holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
