package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class PositionSearchHotTagClickListener implements View.OnClickListener {
    final PositionSearchActivity activity;
    final Ref.ObjectRef textRef;

    /**
     * Same flow as a history tap: hide both panels, record the tag text as history, then search
     * it.
     */
    @Override
    public final void onClick(View view) {
        PositionSearchActivity.setHistoryShown(this.activity, false);
        PositionSearchActivity.setHotTagsShown(this.activity, false);
        // The tag text is read at click time, so it reflects the view's current text.
        String keyword = ((AppCompatTextView)this.textRef.element).getText().toString();
        PositionSearchActivity.saveSearchHistory(this.activity, keyword);
        PositionSearchActivity.startSearch(this.activity, keyword);
    }

    PositionSearchHotTagClickListener(PositionSearchActivity activity, Ref.ObjectRef textRef) {
        this.activity = activity;
        this.textRef = textRef;
    }
}
