/*
 * Draws group headers over a grouped list, using a GroupInfoProvider to learn each row's group.
 * getItemOffsets leaves room above the first row of each group. onDrawOver paints the headers
 * after the rows, so they sit on top of them. Sizes are converted from dp and sp once, in the
 * constructor.
 */
package com.lx.bluecollar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.ContactGroupInfo;

/**
 * Letter headers over a grouped list: each group's first row gets its header above it, and the
 * header of the group at the top stays pinned there until the next group's header pushes it up.
 */
public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    /** Tells which group a list position belongs to. */
    public interface GroupInfoProvider {
        /**
         * Must answer for every adapter position, because getItemOffsets and onDrawOver both call
         * it for each laid-out row.
         */
        ContactGroupInfo getGroupInfo(int position);
    }

    private final GroupInfoProvider provider;
    private final int headerHeight;
    private final int textOffset;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickySectionDecoration(Context context, GroupInfoProvider provider) {
        this.provider = provider;
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        background.setColor(context.getResources().getColor(R.color.gray_F5F5F5));
        text.setColor(context.getResources().getColor(R.color.black_666666));
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a group's first row (positionInGroup 0) gets headerHeight of space above it. A row
        // with no adapter position gets none.
        if (position != RecyclerView.NO_POSITION && provider.getGroupInfo(position).getPositionInGroup() == 0) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            ContactGroupInfo info = provider.getGroupInfo(position);
            int bottom;
            // The top visible child gives the pinned header, whatever its place in the group.
            if (i == 0) {
                // pinned at the top; the group's last row pushes it up as it leaves
                bottom = Math.max(headerHeight, child.getTop());
                Integer count = info.getGroupCount();
                // Example: with a 28 px header and the group's last row at top -40 and bottom 20,
                // bottom is max(28, -40) = 28 and then min(28, 20) = 20. The header is drawn from
                // -8 to 20, partly off screen.
                if (count != null && info.getPositionInGroup() == count - 1) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            } else if (info.getPositionInGroup() == 0) {
                // Any other child draws a header only if it starts a group, placed right above the
                // row in the space getItemOffsets left.
                bottom = child.getTop();
            } else {
                continue;
            }
            canvas.drawRect(left, bottom - headerHeight, right, bottom, background);
            // Centres the text vertically: the baseline sits half the spare height (header minus
            // text size) above bottom, lifted by half the descent.
            canvas.drawText(info.getTitle(), left + textOffset,
                    bottom - (headerHeight - text.getTextSize()) / 2 - text.descent() / 2, text);
        }
    }
}
