/*
 * Loads the next page of position search results when the list asks for more. It advances the
 * activity's page counter first, then searches with the input field's text. If that field is empty
 * it uses the shown keyword text, so paging keeps working after the input is cleared.
 */
package com.lx.bluecollar.page.position;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;

final class PositionSearchLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final PositionSearchActivity activity;

    @Override
    public final void onLoadMore() {
        // The page must be raised before the search call below reads it back; for example, page 2
        // becomes 3 and page 3 is requested.
        PositionSearchActivity.setPage(this.activity, PositionSearchActivity.getPage(this.activity) + 1);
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

    PositionSearchLoadMoreListener(PositionSearchActivity activity) {
        this.activity = activity;
    }
}
