/*
 * Runs a position search when the keyboard's search action is pressed in the search field. It
 * hides the keyboard and reads the input text; if the text is not empty, it saves it to history
 * and then starts a search with it.
 */
package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.widget.TextView;

import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.R;

import org.jetbrains.annotations.Nullable;

public final class PositionSearchEditorListener implements TextView.OnEditorActionListener {
    final PositionSearchActivity activity;

    PositionSearchEditorListener(PositionSearchActivity positionSearchActivity) {
        this.activity = positionSearchActivity;
    }

    @Override
    public boolean onEditorAction(@Nullable TextView textView, int i, @Nullable KeyEvent keyEvent) {
        // 3 is the IME "search" action
        if (i == 3) {
            this.activity.hideKeyboard();
            AppCompatEditText appCompatEditText = (AppCompatEditText) this.activity.getCachedView(R.id.activity_position_search_input_btn);
            String valueOf = String.valueOf(appCompatEditText.getText());
            // Empty input still hides the keyboard but neither saves history nor searches.
            if (!StringUtils.isEmpty(valueOf)) {
                PositionSearchActivity.saveSearchHistory(this.activity, valueOf);
                PositionSearchActivity.startSearch(this.activity, valueOf);
            }
        }
        // Returns true for every action, including non-search ones, so the event is always
        // reported as handled.
        return true;
    }
}
