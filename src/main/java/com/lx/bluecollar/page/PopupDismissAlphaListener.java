/*
 * When a popup window is dismissed, sets the activity's background alpha back to 1.0f, so the
 * background is fully opaque again.
 */
package com.lx.bluecollar.page;

import android.widget.PopupWindow;

final class PopupDismissAlphaListener implements PopupWindow.OnDismissListener {
    final BaseActivity activity;

    @Override
    public final void onDismiss() {
        this.activity.setBackgroundAlpha(1.0f);
    }

    PopupDismissAlphaListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
