/*
 * Click handler that reports the clicked view, the position captured at construction and the
 * platform of the adapter's item at that position to the adapter's ShareMenuCallback.
 */
package com.lx.bluecollar.adapter.common;

import android.view.View;

import com.lx.bluecollar.bean.common.ShareMenuInfo;

class ShareMenuClickListener implements View.OnClickListener {
  final ShareMenuListAdapter adapter;
  final int position;

  @Override
  public void onClick(View v) {
    // The position must still be a valid index into items, and a listener must be set.
    adapter.listener.onShareItemSelected(v, position, ((ShareMenuInfo)adapter.items.get(position)).getPlatform());
  }

  ShareMenuClickListener(ShareMenuListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
