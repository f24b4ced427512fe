package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import f.l.b.ha;

final class PositionSearchHistoryClickListener2 implements View.OnClickListener {
    final PositionSearchActivity activity;
    final ha.h_2 textRef;

    /**
     * The keyword comes from the tapped history entry's text view, held through the captured
     * reference.
     */
    @Override
    public final void onClick(View view) {
        // Both panels are hidden before the keyword is saved and searched.
        PositionSearchActivity.setHistoryShown(this.activity, false);
        PositionSearchActivity.setHotTagsShown(this.activity, false);
        String keyword = ((AppCompatTextView)this.textRef.a).getText().toString();
        PositionSearchActivity.saveSearchHistory(this.activity, keyword);
        PositionSearchActivity.startSearch(this.activity, keyword);
    }

    PositionSearchHistoryClickListener2(PositionSearchActivity activity, ha.h_2 textRef) {
        this.activity = activity;
        this.textRef = textRef;
    }
}
