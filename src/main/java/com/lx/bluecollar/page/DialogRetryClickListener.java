/*
 * Click handler that dismisses the dialog from BaseActivity.getNoticeDialogWithCancelConfirm and
 * takes no further action. The dialog is fetched on each click, and a null result makes
 * Intrinsics.throwNpe throw a NullPointerException.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class DialogRetryClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DialogRetryClickListener(BaseActivity baseActivity) {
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
