/*
 * Click handler that forwards a tap to HomePageAdapter.dispatchFilterConditionClick with the
 * adapter, holder and position captured when it was built.
 */
package com.lx.bluecollar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomePageFilterClickListenerAlt implements View.OnClickListener {
  final HomePageAdapter adapter;
  final RecyclerView.ViewHolder holder;
  final int position;

  @Override
  public final void onClick(View it) {
    // The holder is cast to FilterHolder at click time, so it must be one or the cast throws.
    HomePageAdapter.dispatchFilterConditionClick(adapter, (HomePageAdapter.FilterHolder)holder, position);
  }

  HomePageFilterClickListenerAlt(HomePageAdapter adapter, RecyclerView.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
