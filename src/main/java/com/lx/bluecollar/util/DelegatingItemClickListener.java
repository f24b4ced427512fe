/*
 * Wraps the sort popup's item listener so that every pick reaches the caller first and then closes
 * the shared popup through DialogUtil.
 */
package com.lx.bluecollar.util;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

/**
 * A sort type picked in the sort popup: the caller's listener gets it, then the popup closes.
 */
final class DelegatingItemClickListener implements ItemClickListener {
    final ItemClickListener listener;

    DelegatingItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The caller runs before the dismiss, so if it throws, the popup stays open; listener must
        // not be null.
        listener.onItemClick(view, position);
        DialogUtil.INSTANCE.dismissSortTypePop();
    }
}
