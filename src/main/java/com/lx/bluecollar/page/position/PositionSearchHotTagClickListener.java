package com.lx.bluecollar.page.position;

import android.view.View;

import kotlin.jvm.internal.Ref;

final class PositionSearchHotTagClickListener implements View.OnClickListener {
    final PositionSearchActivity activity;
    final Ref.ObjectRef textRef;

    /**
     * Same flow as a history tap: hide both panels, record the tag's whole term as history, then
     * search it.
     */
    @Override
    public final void onClick(View view) {
        PositionSearchActivity.setHistoryShown(this.activity, false);
        PositionSearchActivity.setHotTagsShown(this.activity, false);
        String keyword = (String) this.textRef.element;
        PositionSearchActivity.saveSearchHistory(this.activity, keyword);
        PositionSearchActivity.startSearch(this.activity, keyword);
    }

    PositionSearchHotTagClickListener(PositionSearchActivity activity, Ref.ObjectRef textRef) {
        this.activity = activity;
        this.textRef = textRef;
    }
}
