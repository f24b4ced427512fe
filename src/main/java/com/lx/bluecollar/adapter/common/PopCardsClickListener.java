/*
 * Click handler that reports the clicked view and the position captured at construction to the
 * adapter's itemClickListener field.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

class PopCardsClickListener implements View.OnClickListener {
  final PopCardsListAdapter adapter;
  final int position;

  @Override
  public void onClick(View v) {
    adapter.itemClickListener.onItemClick(v, position);
  }

  PopCardsClickListener(PopCardsListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
