/*
 * Click handler that reports a floating menu tap to FloatMenuAdapter's ItemClickListener with the
 * holder's item view and the position captured at construction.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class FloatMenuClickListener implements View.OnClickListener {
  final FloatMenuAdapter adapter;
  final FloatMenuAdapter.Holder holder;
  final int position;

  @Override
  public final void onClick(View v) {
    ItemClickListener listener = FloatMenuAdapter.getItemClickListener(adapter);
    View itemView = holder.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
    // The adapter must have a listener set before any click, since a null listener throws
    // NullPointerException here.
    listener.onItemClick(itemView, position);
  }

  FloatMenuClickListener(FloatMenuAdapter adapter, FloatMenuAdapter.Holder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
