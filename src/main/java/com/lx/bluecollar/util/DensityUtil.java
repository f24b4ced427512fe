package com.lx.bluecollar.util;

import android.content.Context;

/**
 * Screen density helpers.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** The screen's logical density (1.0 at 160 dpi, 3.0 at 480 dpi). */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
