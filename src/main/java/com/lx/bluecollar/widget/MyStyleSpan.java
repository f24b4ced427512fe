/*
 * Applies the parent's typeface style and then forces a fixed pixel size, both when text is
 * measured and when it is drawn, so the laid-out width matches what is painted.
 */
package com.lx.bluecollar.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * A style span (e.g. bold) that also sets the text size, in pixels.
 */
public class MyStyleSpan extends StyleSpan {
    private final float textSize;

    public MyStyleSpan(int style, float textSize) {
        super(style);
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setTextSize(textSize);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        paint.setTextSize(textSize);
    }
}
