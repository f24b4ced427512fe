/*
 * Passes a click on a suggestion row to the SuggestionsAdapter item listener with that row's root
 * view and stored position, and does nothing when no listener is set.
 */
package com.lx.bluecollar.adapter.position;

import android.view.View;

import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class SuggestionsClickListener implements View.OnClickListener {
    final SuggestionsAdapter adapter;
    /**
     * A Kotlin Ref.ObjectRef read at click time, not at construction, so the click uses whatever
     * holder its element field holds then. The cast below assumes that object is a
     * SuggestionsAdapter.Holder.
     */
    final Ref.ObjectRef holder;
    final int position;

    @Override
    public final void onClick(View v) {
        if (SuggestionsAdapter.getItemClickListener(this.adapter) != null) {
            ItemClickListener listener = SuggestionsAdapter.getItemClickListener(this.adapter);
            if (listener != null) {
                SuggestionsAdapter.Holder holder = (SuggestionsAdapter.Holder) this.holder.element;
                View view = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
                listener.onItemClick(view, this.position);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    SuggestionsClickListener(SuggestionsAdapter suggestionsAdapter, Ref.ObjectRef holderRef, int position) {
        this.adapter = suggestionsAdapter;
        this.holder = holderRef;
        this.position = position;
    }
}
