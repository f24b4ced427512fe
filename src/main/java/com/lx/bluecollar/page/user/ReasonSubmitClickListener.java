/*
 * Click handler that closes the change-reason popup and passes the selected reason to the
 * presenter's agent application. With no popup, throwNpe raises an exception and nothing is
 * submitted.
 */
package com.lx.bluecollar.page.user;

import android.view.View;
import android.widget.PopupWindow;

import com.lx.bluecollar.presenter.UserAgentPresenter;

import kotlin.jvm.internal.Intrinsics;

final class ReasonSubmitClickListener implements View.OnClickListener {
    final UserAgentActivity activity;

    ReasonSubmitClickListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupWindow changeReasonPop = this.activity.getChangeReasonPop();
        if (changeReasonPop != null) {
            changeReasonPop.dismiss();
            UserAgentPresenter presenter = this.activity.getPresenter();
            // The selected position must be inside the reasons list. For example, position 2 needs
            // at least three reasons or get throws. The element is then cast to String.
            Object obj = this.activity.getReasons().get(this.activity.getSelectedPosition());
            Intrinsics.checkExpressionValueIsNotNull(obj, "mReasons[mSelectedPosition]");
            presenter.applyAgent((String) obj);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
