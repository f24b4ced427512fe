/*
 * Click handler that forwards a tap to HomePageAdapter.dispatchSortTypeClick with the adapter,
 * holder and position captured at construction.
 */
package com.lx.bluecollar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomePageTagClickListenerAlt implements View.OnClickListener {
  final HomePageAdapter adapter;
  final RecyclerView.ViewHolder holder;
  final int position;

  @Override
  public final void onClick(View it) {
    // The holder must be a FilterHolder, or this cast throws.
    HomePageAdapter.dispatchSortTypeClick(adapter, (HomePageAdapter.FilterHolder)holder, position);
  }

  HomePageTagClickListenerAlt(HomePageAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
