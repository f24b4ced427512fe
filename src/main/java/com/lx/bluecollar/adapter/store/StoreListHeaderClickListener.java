/*
 * Sends a click on a store-list header to the StoreListAdapter header listener, with the clicked
 * view and the position fixed at construction. Without that listener the click is ignored.
 */
package com.lx.bluecollar.adapter.store;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class StoreListHeaderClickListener implements View.OnClickListener {
    final StoreListAdapter adapter;
    final int position;

    @Override
    public final void onClick(View v) {
        // A slot apart from the adapter's item and button listeners, so each kind of click is
        // routed on its own.
        if (StoreListAdapter.getHeaderClickListener(this.adapter) != null) {
            ItemClickListener listener = StoreListAdapter.getHeaderClickListener(this.adapter);
            if (listener != null) {
                Intrinsics.checkExpressionValueIsNotNull(v, "v");
                listener.onItemClick(v, this.position);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    StoreListHeaderClickListener(StoreListAdapter storeListAdapter, int position) {
        this.adapter = storeListAdapter;
        this.position = position;
    }
}
