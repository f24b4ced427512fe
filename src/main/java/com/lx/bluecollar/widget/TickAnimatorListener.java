/*
 * Chains the two TickView animations. When the circle animation ends, it marks the circle as
 * drawn, which switches onDraw to the full circle plus tick, and starts the tick animator.
 */
package com.lx.bluecollar.widget;

import android.animation.Animator;

public final class TickAnimatorListener implements Animator.AnimatorListener {

    final TickView tickView;

    TickAnimatorListener(TickView tickView) {
        this.tickView = tickView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled circle animation still
        // moves on to the tick.
        TickView.setCircleDrawnDown(this.tickView, true);
        TickView.getTickAnimator(this.tickView).start();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }
}
