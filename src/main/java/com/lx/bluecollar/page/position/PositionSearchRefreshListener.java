/*
 * Reloads position search results from the first page on pull-to-refresh. It resets the activity's
 * page counter to 1 and picks the keyword the same way loading more does: the input text, or else
 * the shown keyword. It then searches that page.
 */
package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;

final class PositionSearchRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final PositionSearchActivity activity;

    @Override
    public final void onRefresh() {
        // Resetting before the search means a refresh after paging to page 4 asks for page 1, and
        // later load-more calls count up from there.
        PositionSearchActivity.setPage(this.activity, 1);
        AppCompatEditText inputBtn = (AppCompatEditText)this.activity.getCachedView(R.id.activity_position_search_input_btn);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inputBtn, "activity_position_search_input_btn");
        String input = String.valueOf(inputBtn.getText());
        String keyword = input;
        // Fall back to the shown keyword when the input is empty
        if(StringUtils.INSTANCE.isEmpty(input)) {
            AppCompatTextView inputTv = (AppCompatTextView)this.activity.getCachedView(R.id.activity_position_search_input_tv);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inputTv, "activity_position_search_input_tv");
            keyword = inputTv.getText().toString();
        }

        PositionSearchActivity.searchPositions(this.activity, keyword, PositionSearchActivity.getPage(this.activity));
    }

    PositionSearchRefreshListener(PositionSearchActivity activity) {
        this.activity = activity;
    }
}
