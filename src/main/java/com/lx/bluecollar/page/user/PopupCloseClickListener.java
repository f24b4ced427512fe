/*
 * Click handler that dismisses the activity's change-reason popup when one exists. With no popup,
 * the click does nothing.
 */
package com.lx.bluecollar.page.user;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

final class PopupCloseClickListener implements View.OnClickListener {
    final UserAgentActivity activity;

    PopupCloseClickListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The popup is read twice. If the second read returns null after the first did not,
        // throwNpe raises an exception instead of dismissing.
        if (this.activity.getChangeReasonPop() != null) {
            PopupWindow changeReasonPop = this.activity.getChangeReasonPop();
            if (changeReasonPop != null) {
                changeReasonPop.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
