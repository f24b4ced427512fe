/*
 * When a popup on the detail screen is dismissed, restores the screen's background to full opacity
 * by setting its alpha to 1.0.
 */
package com.lx.bluecollar.page.position;

import android.widget.PopupWindow;

final class PositionDetailPopupDismissListener implements PopupWindow.OnDismissListener{

    final PositionDetailActivity activity;

    PositionDetailPopupDismissListener(PositionDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onDismiss() {
        this.activity.setBackgroundAlpha(1.0F);
    }

}
