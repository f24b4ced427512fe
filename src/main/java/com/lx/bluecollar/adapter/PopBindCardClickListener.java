/*
 * Click handler that reports the clicked view and the position captured at construction to the
 * adapter's itemClickListener field.
 */
package com.lx.bluecollar.adapter;

import android.view.View;

class PopBindCardClickListener implements View.OnClickListener {
  final PopBindCardAdapter adapter;
  final int position;

  @Override
  public void onClick(View v) {
    adapter.itemClickListener.onItemClick(v, position);
  }

  PopBindCardClickListener(PopBindCardAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
