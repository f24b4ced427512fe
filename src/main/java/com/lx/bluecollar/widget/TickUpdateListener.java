/*
 * On each animation frame, passes the animator's current value to TickView's static setter and
 * invalidates the view so that its next draw shows the new progress; the animator must produce
 * Float values or the cast fails.
 */
package com.lx.bluecollar.widget;

import android.animation.ValueAnimator;

/**
 * The tick stage of TickView: each frame stores the animator's value (the share of the tick
 * drawn) and redraws.
 */
public final class TickUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TickView tickView;

    TickUpdateListener(TickView tickView) {
        this.tickView = tickView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        TickView.setTickAnimValue(this.tickView, (Float) animator.getAnimatedValue());
        this.tickView.invalidate();
    }
}
