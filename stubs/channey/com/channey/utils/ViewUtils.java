// Stand-in for the channey helper library's ViewUtils: handleClick(view) guards against double
// taps by disabling the view for CLICK_GUARD_MILLIS after a click.
package com.channey.utils;

import android.view.View;

public final class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();
    public static final long CLICK_GUARD_MILLIS = 500L;

    private ViewUtils() {
    }

    public void handleClick(final View view) {
        if (view == null) return;
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_GUARD_MILLIS);
    }
}
