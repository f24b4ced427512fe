/*
 * Draws 27 index entries spread evenly down its height. While a finger is down or moving, it maps
 * the touch's y to one entry and reports it.
 */
package com.lx.bluecollar.widget.indexrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The A-Z index beside a list: touching a letter reports it. */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * The lookahead split cuts between every pair of characters, giving 27 one-character strings
     * with no empty first element.
     */
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("(?!^)");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, with a height of 540 each cell is 20 px, the text is 14 px and A has its
        // baseline at y 16.
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(cell * 0.7f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y 250 of 540 gives 250/540*27 = 12.5, cast to 12, which is M; the cast
        // truncates toward zero, so y just above the top (down to -20 here) still gives A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // ACTION_UP reports nothing; DOWN and every MOVE report, even when the letter has not
        // changed.
        if (listener != null && index >= 0 && index < LETTERS.length && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onTouchingLetterChanged(LETTERS[index]);
        }
        // Always consuming the event keeps the following MOVE events coming to this view.
        return true;
    }
}
