/*
 * An animator update listener that copies each frame's animated float into TickView through its
 * static setter and then invalidates the view so it redraws.
 */
package com.lx.bluecollar.widget;

import android.animation.ValueAnimator;

/**
 * The circle stage of TickView: each frame stores the animator's value (the share of the circle
 * drawn) and redraws.
 */
public final class CircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TickView tickView;

    CircleUpdateListener(TickView tickView) {
        this.tickView = tickView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float animator; an animated value of any other type throws.
        TickView.setCircleAnimValue(this.tickView, (Float) animator.getAnimatedValue());
        this.tickView.invalidate();
    }
}
