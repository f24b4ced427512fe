/*
 * Passes a click on a sort-type row to the item listener that its SortTypeAdapter holds, with the
 * row's root view and the position stored at construction. When the adapter has no listener, the
 * click is ignored.
 */
package com.lx.bluecollar.adapter.position;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class SortTypeClickListener implements View.OnClickListener {
    final SortTypeAdapter adapter;
    final SortTypeAdapter.Holder holder;
    /**
     * Set when the listener is made, so a row that moves without a rebind still reports this older
     * position.
     */
    final int position;

    @Override
    public final void onClick(View v) {
        if (SortTypeAdapter.getItemClickListener(this.adapter) != null) {
            ItemClickListener listener = SortTypeAdapter.getItemClickListener(this.adapter);
            if (listener != null) {
                SortTypeAdapter.Holder holder = this.holder;
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                listener.onItemClick(view, this.position);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    SortTypeClickListener(SortTypeAdapter sortTypeAdapter, SortTypeAdapter.Holder holder, int position) {
        this.adapter = sortTypeAdapter;
        this.holder = holder;
        this.position = position;
    }
}
