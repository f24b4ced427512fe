/*
 * Runs a search from the typed input when its button is tapped. It passes false to the summary
 * visibility setter, saves the text as history, and searches with it.
 */
package com.lx.bluecollar.page.position;

import android.text.Editable;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class PositionSearchInputClickListener implements View.OnClickListener {
    final PositionSearchActivity activity;
    final Ref.ObjectRef editableRef;

    @Override
    public final void onClick(View view) {
        PositionSearchActivity.setSummaryShown(this.activity, false);
        // Each call reads the reference's current Editable and converts it with String.valueOf,
        // which gives "null" if the element is null.
        PositionSearchActivity.saveSearchHistory(this.activity, String.valueOf((Editable)this.editableRef.element));
        PositionSearchActivity.startSearch(this.activity, String.valueOf((Editable)this.editableRef.element));
    }

    PositionSearchInputClickListener(PositionSearchActivity activity, Ref.ObjectRef editableRef) {
        this.activity = activity;
        this.editableRef = editableRef;
    }
}
