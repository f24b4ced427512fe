/*
 * Handles a tap on a row of the search-summary list. It reads that row's summary from the
 * activity's list at the tapped index, and the row's type decides whether the position's detail
 * screen opens.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.bean.position.PositionSearchSummaryRet;
import com.lx.bluecollar.callback.ItemClickListener;

public final class PositionSearchSummaryClickListener implements ItemClickListener {
    final PositionSearchActivity activity;

    PositionSearchSummaryClickListener(PositionSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the keyboard, then opens position detail for summary rows of type "1"; other types do
     * nothing.
     */
    @Override
    public void onItemClick(@org.jetbrains.annotations.NotNull View view, int position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        this.activity.hideKeyboard();
        // The tapped index is used directly as the list index, so adapter rows and list entries
        // must line up one to one.
        Object value = PositionSearchActivity.getSearchSummaryRet(this.activity).get(position);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, "mSearchSummaryRet[position]");
        PositionSearchSummaryRet item = (PositionSearchSummaryRet)value;
        String type = item.getType();
        // The hash check only narrows the match; equals below confirms the exact string, since
        // different strings may share a hash.
        switch(type.hashCode()) {
            // 49 is the String hash of "1", whose only char has code 49. So only a type of "1" can
            // reach the detail call.
            case 49:
                if(!type.equals("1")) {
                    return;
                }

                PositionSearchActivity.openPositionDetail(this.activity, item.getPositionId());
                return;
            default:
        }
    }
}
