/*
 * Sends a click on a store-list item to the StoreListAdapter item listener, with the clicked view
 * and the position fixed at construction. Without that listener the click is ignored.
 */
package com.lx.bluecollar.adapter.store;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class StoreListItemClickListener implements View.OnClickListener {
    final StoreListAdapter adapter;
    final int position;

    @Override
    public final void onClick(View v) {
        if (StoreListAdapter.getItemClickListener(this.adapter) != null) {
            ItemClickListener listener = StoreListAdapter.getItemClickListener(this.adapter);
            if (listener != null) {
                Intrinsics.checkExpressionValueIsNotNull(v, "v");
                listener.onItemClick(v, this.position);
                return;
            }
            // Reached only when the second read of the listener gives null; throwNpe then raises a
            // NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    StoreListItemClickListener(StoreListAdapter storeListAdapter, int position) {
        this.adapter = storeListAdapter;
        this.position = position;
    }
}
