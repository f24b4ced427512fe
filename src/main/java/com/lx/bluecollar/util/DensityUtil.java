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
        return dp * getDensity(context);
    }
}
