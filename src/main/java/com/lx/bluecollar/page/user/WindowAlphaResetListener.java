/*
 * Popup dismiss listener that sets the activity's background alpha back to 1.0, fully opaque,
 * whenever the popup closes.
 */
package com.lx.bluecollar.page.user;

import android.widget.PopupWindow;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final UserAgentActivity activity;

    WindowAlphaResetListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.setBackgroundAlpha(1.0f);
    }
}
