/*
 * Runnable that makes the relative layout it was built with visible when it runs.
 */
package com.lx.bluecollar.page.user;

import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

final class LayoutShowRunnable implements Runnable {
    final RelativeLayout finalGroup;

    LayoutShowRunnable(RelativeLayout finalGroup) {
        this.finalGroup = finalGroup;
    }

    @Override
    public final void run() {
        RelativeLayout relativeLayout = this.finalGroup;
        // Kotlin's non-null assertion: a null layout throws here instead of being skipped.
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "finalGroup");
        relativeLayout.setVisibility(View.VISIBLE);
    }
}
