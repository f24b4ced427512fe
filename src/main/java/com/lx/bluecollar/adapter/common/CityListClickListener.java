/*
 * Click handler that reports a city list tap to CityListAdapter's ItemClickListener with the
 * holder's item view and the position fixed at construction. With no listener set, the tap is
 * ignored.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class CityListClickListener implements View.OnClickListener {
  final CityListAdapter adapter;
  /**
   * Kotlin Ref.ObjectRef wrapping a CityListAdapter.CityListItemVH; element is read at click time
   * and must be that type for the cast.
   */
  final Ref.ObjectRef holder;
  final int position;

  @Override
  public final void onClick(View it) {
    if (CityListAdapter.getItemClickListener(adapter) != null) {
      ItemClickListener listener = CityListAdapter.getItemClickListener(adapter);
      // Reached only if the listener became null between the two reads.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      View itemView = ((CityListAdapter.CityListItemVH)holder.element).itemView;
      Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
      listener.onItemClick(itemView, position);
    }

  }

  CityListClickListener(CityListAdapter adapter, Ref.ObjectRef holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
