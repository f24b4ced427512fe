/*
 * On click, when the adapter has an ItemHolderClickListener, this hands it the holder and the
 * position captured at construction. Otherwise the click is dropped.
 */
package com.lx.bluecollar.adapter;

import android.view.View;

import com.lx.bluecollar.callback.ItemHolderClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Reports a work record click to an ItemHolderClickListener, which receives the holder itself rather
 * than a view.
 */
public final class WorkRecordClickListener implements View.OnClickListener {
  final WorkRecordAdapter adapter;
  final WorkRecordAdapter.Holder holder;
  final int position;

  @Override
  public void onClick(@Nullable View v) {
    if (WorkRecordAdapter.getItemClickListener(adapter) != null) {
      ItemHolderClickListener listener = WorkRecordAdapter.getItemClickListener(adapter);
      // The second read can only be null if the listener was cleared after the first check, and
      // then this throws NullPointerException.
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      listener.onItemHolderClick(holder, position);
    }

  }

  WorkRecordClickListener(WorkRecordAdapter adapter, WorkRecordAdapter.Holder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
