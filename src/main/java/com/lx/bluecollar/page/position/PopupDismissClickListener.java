/*
 * Dismisses the detail screen's salary intro popup on click when the screen currently holds one.
 */
package com.lx.bluecollar.page.position;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

final class PopupDismissClickListener implements View.OnClickListener{

    final PositionDetailActivity activity;

    PopupDismissClickListener(PositionDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        // With no popup held, the click does nothing. The popup is then fetched a second time, and
        // the Kotlin guard throws a NullPointerException if that fetch returns null.
        if (PositionDetailActivity.getSalaryIntroDialog(activity) != null) {
            PopupWindow popupWindow = PositionDetailActivity.getSalaryIntroDialog(activity);
            if (popupWindow == null) {
                Intrinsics.throwNpe();
            }

            popupWindow.dismiss();
        }

    }


}
