/*
 * Spaces out the bank card rows. RecyclerView asks getItemOffsets about each child; every row gets
 * the gap above it, and the last row also gets it below.
 */
package com.lx.bluecollar.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Space (px) above each card of the list and under the last one. */
public final class CardsListDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public CardsListDecoration(float space) {
        // The float is truncated toward zero, so 12.7f gives 12 pixels.
        this.space = (int) space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
