/*
 * Click handler that reports a search result tap to PositionSearchSummaryRetAdapter's
 * ItemClickListener. It passes the holder's item view, not the clicked view, along with the
 * position fixed at construction. With no listener set, the tap does nothing.
 */
package com.lx.bluecollar.adapter;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class PositionSearchSummaryClickListener implements View.OnClickListener {
  final PositionSearchSummaryRetAdapter adapter;
  final PositionSearchSummaryRetAdapter.Holder holder;
  final int position;

  @Override
  public final void onClick(View v) {
    if (PositionSearchSummaryRetAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = PositionSearchSummaryRetAdapter.getItemClickListener(adapter);
      // The listener is fetched twice, so this throws only if it became null between the reads.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = holder.itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  PositionSearchSummaryClickListener(PositionSearchSummaryRetAdapter adapter, PositionSearchSummaryRetAdapter.Holder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
