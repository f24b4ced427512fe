/*
 * Image view that sizes itself to keep a proportion, either from an explicit ratio attribute or
 * from the drawable's own width and height. Attributes are read only by the two-argument
 * constructor; the other constructors keep the defaults, so size comes from the drawable.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lx.bluecollar.R;

public class AutoRatioImageview extends AppCompatImageView {

    /**
     * Any negative value means no explicit ratio, so onMeasure uses the drawable's intrinsic size.
     */
    private float ratio = -1;
    /**
     * Zero keeps the measured width and derives the height; any other value keeps the height and
     * derives the width.
     */
    private int orientation = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (this.ratio < 0.0F) {
            if (this.getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int dw = this.getDrawable().getIntrinsicWidth();
                int dh = this.getDrawable().getIntrinsicHeight();
                if (dw <= 0 || dh <= 0) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else if (this.orientation == 0) {
                    // Orientation 0 fixes the width and derives the height, e.g. a 200x100
                    // drawable in width 400 gives height 200. A drawable with no intrinsic size
                    // (-1) or zero falls back to the default measure above.
                    this.setMeasuredDimension(width, dh * width / dw);
                } else {
                    // Height is fixed and the width is derived, e.g. a 200x100 drawable in height
                    // 50 gives width 100.
                    this.setMeasuredDimension(dw * height / dh, height);
                }

            }
        } else {
            if (this.orientation == 0) {
                // The ratio is height over width here, e.g. width 300 and ratio 0.5 give height
                // 150.
                this.setMeasuredDimension(width, (int) ((float) width * this.ratio));
            } else {
                // Dividing by the ratio keeps the same height-over-width meaning, e.g. height 150
                // and ratio 0.5 give width 300.
                this.setMeasuredDimension((int) ((float) height / this.ratio), height);
            }
        }
    }

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (typedArray != null) {
            // Index 1 holds the ratio and index 0 the orientation in this styleable.
            this.ratio = typedArray.getFloat(1, -1.0F);
            this.orientation = typedArray.getInt(0, 0);
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
