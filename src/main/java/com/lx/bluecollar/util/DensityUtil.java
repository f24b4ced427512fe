/*
 * Converts dp to pixels with the screen density from a Context's display metrics, and briefly
 * disables tapped views so a double tap counts once.
 */
package com.lx.bluecollar.util;

import android.content.Context;

/**
 * Screen density helpers.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(Context context, int dp) {
        // The result is not rounded: 3 dp at density 1.5 gives 4.5 px.
        return dp * getDensity(context);
    }

    /** Keeps a tapped view from being tapped again for half a second (no double taps). */
    public static void onViewClick(final android.view.View view) {
        if (view == null) {
            return;
        }
        // A disabled view ignores clicks, so any tap in the next 500 ms is dropped; the view is
        // enabled again afterwards even if it was disabled before the call.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }
}
