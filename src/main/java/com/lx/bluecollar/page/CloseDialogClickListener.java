/*
 * Click handler that dismisses the dialog returned by
 * BaseActivity.getNoticeDialogWithCancelConfirm, read at click time rather than at construction. A
 * null dialog makes Intrinsics.throwNpe throw a NullPointerException, so the dialog must exist
 * whenever this button can be clicked.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CloseDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CloseDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(@Nullable View view) {
        Dialog noticeDialogWithCancelConfirm = BaseActivity.getNoticeDialogWithCancelConfirm(this.activity);
        if (noticeDialogWithCancelConfirm != null) {
            noticeDialogWithCancelConfirm.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
