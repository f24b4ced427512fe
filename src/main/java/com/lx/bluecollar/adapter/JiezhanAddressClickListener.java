/*
 * Click handler that passes the clicked view and the position captured at construction to the
 * ItemClickListener held by JiezhanAddressAdapter.
 */
package com.lx.bluecollar.adapter;

import android.view.View;

import com.lx.bluecollar.listener.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class JiezhanAddressClickListener implements View.OnClickListener {
  final JiezhanAddressAdapter adapter;
  final int position;

  @Override
  public void onClick(@Nullable View it) {
    ItemClickListener listener = JiezhanAddressAdapter.getItemClickListener(adapter);
    // A null clicked view throws NullPointerException before the listener is reached.
    if (it == null) {
      Intrinsics.throwNpe();
    }

    listener.onItemClick(it, position);
  }

  JiezhanAddressClickListener(JiezhanAddressAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
