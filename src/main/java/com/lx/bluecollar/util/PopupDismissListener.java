/*
 * A single shared, stateless dismiss listener whose onDismiss does nothing, so installing INSTANCE
 * replaces any earlier listener with one that does no work.
 */
package com.lx.bluecollar.util;

import android.widget.PopupWindow;

/**
 * The dismiss listener of a shared popup whose caller gave none, so that no earlier caller's
 * listener stays attached.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    static final PopupDismissListener INSTANCE = new PopupDismissListener();

    @Override
    public void onDismiss() {
    }
}
