/*
 * Handles a tap on a search-history tag on the position search screen. It passes false to the
 * activity's history and hot-tag visibility setters, saves the tag text as history again, then
 * starts a search with it.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import kotlin.jvm.internal.Ref;

final class PositionSearchHistoryTagClickListener implements View.OnClickListener {
    final PositionSearchActivity activity;
    final Ref.ObjectRef textRef;

    /**
     * The keyword is the tapped history entry, held through the captured reference.
     */
    @Override
    public final void onClick(View view) {
        PositionSearchActivity.setHistoryShown(this.activity, false);
        PositionSearchActivity.setHotTagsShown(this.activity, false);
        // The reference is read at click time, so the search uses whatever string it holds when
        // tapped.
        String keyword = (String) this.textRef.element;
        PositionSearchActivity.saveSearchHistory(this.activity, keyword);
        PositionSearchActivity.startSearch(this.activity, keyword);
    }

    PositionSearchHistoryTagClickListener(PositionSearchActivity activity, Ref.ObjectRef textRef) {
        this.activity = activity;
        this.textRef = textRef;
    }
}
