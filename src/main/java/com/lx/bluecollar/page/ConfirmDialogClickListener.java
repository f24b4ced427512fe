/*
 * Click handler that opens the text captured at construction through gotoWebView, then dismisses
 * the dialog from BaseActivity.getMainPagePopAdDialog.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final String text;

    @Override
    public final void onClick(View view) {
        this.activity.gotoWebView(this.text);
        // Because the web view is opened first, a null dialog throws a NullPointerException only
        // after navigation has already started.
        Dialog mainPagePopAdDialog = BaseActivity.getMainPagePopAdDialog(this.activity);
        if (mainPagePopAdDialog != null) {
            mainPagePopAdDialog.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ConfirmDialogClickListener(BaseActivity baseActivity, String str) {
        this.activity = baseActivity;
        this.text = str;
    }
}
