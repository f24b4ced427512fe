/*
 * Click handler that dismisses the activity's notice dialog, read again through
 * BaseActivity.getNoticeDialog on every click. If no notice dialog exists at that moment,
 * Intrinsics.throwNpe throws a NullPointerException.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class CancelDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CancelDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(@Nullable View view) {
        Dialog noticeDialog = BaseActivity.getNoticeDialog(this.activity);
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
