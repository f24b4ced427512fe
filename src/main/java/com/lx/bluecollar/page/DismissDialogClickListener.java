/*
 * Click handler that dismisses the dialog from BaseActivity.getMainPagePopAdDialog and does
 * nothing else. A null dialog at click time throws a NullPointerException through
 * Intrinsics.throwNpe.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class DismissDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        Dialog mainPagePopAdDialog = BaseActivity.getMainPagePopAdDialog(this.activity);
        if (mainPagePopAdDialog != null) {
            mainPagePopAdDialog.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    DismissDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
