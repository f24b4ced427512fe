/*
 * Click handler that dismisses what BaseActivity.getShareMenuPopupWindow returns, which is typed
 * as a Dialog and not a PopupWindow. A null result throws a NullPointerException through
 * Intrinsics.throwNpe.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class ConfirmCloseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        Dialog shareMenuPopupWindow = BaseActivity.getShareMenuPopupWindow(this.activity);
        if (shareMenuPopupWindow != null) {
            shareMenuPopupWindow.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ConfirmCloseClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
