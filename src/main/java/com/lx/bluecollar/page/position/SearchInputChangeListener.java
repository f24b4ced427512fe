/*
 * Reacts to each new search input text emitted by a reactive stream. Empty text hides the clear
 * button, shows hot tags and results, and hides the summary and recommendations. Non-empty text
 * shows the clear button and requests a summary for the current input.
 */
package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.lx.bluecollar.R;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class SearchInputChangeListener<T> implements Consumer<String> {

    @Override
    public final void accept(@NotNull String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Only the length decides the branch, so text made only of whitespace still counts as
        // non-empty.
        if (it.length() == 0) {
            ImageView clearButton = (AppCompatImageView)this.activity.getCachedView(R.id.activity_position_search_inputClear_btn);
            Intrinsics.checkExpressionValueIsNotNull(clearButton, "activity_position_search_inputClear_btn");
            // 8 is View.GONE, so the hidden clear button takes up no layout space.
            clearButton.setVisibility(8);
            PositionSearchActivity.setSummaryShown(this.activity, false);
            PositionSearchActivity.setRecommendShown(this.activity, false);
            PositionSearchActivity.setHotTagsShown(this.activity, true);
            PositionSearchActivity.setResultsShown(this.activity, true);
        } else {
            ImageView clearButton = (AppCompatImageView)this.activity.getCachedView(R.id.activity_position_search_inputClear_btn);
            Intrinsics.checkExpressionValueIsNotNull(clearButton, "activity_position_search_inputClear_btn");
            // 0 is View.VISIBLE.
            clearButton.setVisibility(0);
            AppCompatEditText input = (AppCompatEditText)this.activity.getCachedView(R.id.activity_position_search_input_btn);
            Intrinsics.checkExpressionValueIsNotNull(input, "activity_position_search_input_btn");
            // The query is read from the input view at this moment rather than taken from the
            // emitted value.
            String content = String.valueOf(input.getText());
            PositionSearchActivity.searchSummary(this.activity, content);
        }

    }

    final PositionSearchActivity activity;

    SearchInputChangeListener(PositionSearchActivity activity) {

        this.activity = activity;

    }

}
