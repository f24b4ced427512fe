/*
 * An image view that adds only the two usual constructors, so it behaves exactly as
 * AppCompatImageView and can be built in code or inflated from XML.
 */
package com.lx.bluecollar.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The floating action button of list screens: an image button floating over the list.
 */
public class FloatActionButton extends AppCompatImageView {
    public FloatActionButton(Context context) {
        super(context);
    }

    public FloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
