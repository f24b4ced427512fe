/*
 * Sends a click on a store row's button to the StoreListAdapter button listener, passing the
 * clicked view and the position fixed at construction. When no such listener is set, nothing
 * happens.
 */
package com.lx.bluecollar.adapter.store;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class StoreListButtonClickListener implements View.OnClickListener {
    final StoreListAdapter adapter;
    final int position;

    @Override
    public final void onClick(View v) {
        if (StoreListAdapter.getButtonClickListener(this.adapter) != null) {
            ItemClickListener listener = StoreListAdapter.getButtonClickListener(this.adapter);
            if (listener != null) {
                // The clicked view itself is passed on here, not holder.itemView as in the sort
                // and suggestion listeners, and a null v fails this check.
                Intrinsics.checkExpressionValueIsNotNull(v, "v");
                listener.onItemClick(v, this.position);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    StoreListButtonClickListener(StoreListAdapter storeListAdapter, int position) {
        this.adapter = storeListAdapter;
        this.position = position;
    }
}
