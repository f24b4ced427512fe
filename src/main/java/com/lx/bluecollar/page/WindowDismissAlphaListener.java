/*
 * When the popup window is dismissed, sets the activity's background alpha back to 1.0f, so the
 * background is fully opaque again.
 */
package com.lx.bluecollar.page;

import android.widget.PopupWindow;

final class WindowDismissAlphaListener implements PopupWindow.OnDismissListener {
    final BaseActivity activity;

    @Override
    public final void onDismiss() {
        this.activity.setBackgroundAlpha(1.0f);
    }

    WindowDismissAlphaListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
