/*
 * Click handler that reports a menu item tap to the adapter's ItemClickListener with the holder's
 * item view and the position fixed when the handler was made. With no listener set, the tap is
 * ignored.
 */
package com.lx.bluecollar.adapter;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class HomePageMenuClickListener implements View.OnClickListener {
  final HomePageMenuAdapter adapter;
  final HomePageMenuAdapter.Holder holder;
  final int position;

  @Override
  public final void onClick(View v) {
    if (HomePageMenuAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = HomePageMenuAdapter.getItemClickListener(adapter);
      // The listener is read twice, so this branch throws NullPointerException only if it turned
      // null between the two reads.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  HomePageMenuClickListener(HomePageMenuAdapter adapter, HomePageMenuAdapter.Holder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
