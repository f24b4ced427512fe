/*
 * Draws a divider under list rows. getItemOffsets reserves the gap below each row, and onDraw
 * paints rectangles into that gap with the paint set in the constructor.
 */
package com.lx.bluecollar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.bluecollar.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A line of the given height and colour (light grey unless given) below each row but the last. */
public class LineSplitDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public LineSplitDecoration(Context context, int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    /** Kotlin's default-argument form: bit 4 of the mask leaves the colour at its default. */
    public LineSplitDecoration(Context context, int height, int color, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 uses gray_F5F5F5 from resources, and mask 0 keeps the color argument.
        this(context, height, (mask & 4) != 0 ? context.getResources().getColor(R.color.gray_F5F5F5) : color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get height pixels below them and position 4 gets none, so
        // the list ends without a line.
        if (parent.getAdapter() != null && position < parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Loops over every visible child but the last one, drawing across the padded width from
        // each child's bottom down by height.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
