/*
 * Click handler that dismisses the popup window it was built with. A null window makes the click
 * throw.
 */
package com.lx.bluecollar.page.user;

import android.view.View;
import android.widget.PopupWindow;

final class PopupWindowDismissListener implements View.OnClickListener {
    final PopupWindow window;

    PopupWindowDismissListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        this.window.dismiss();
    }
}
