/*
 * Click handler whose only work is dismissing the dialog returned by
 * BaseActivity.getNoticeDialogWithCancelConfirm at click time. When that getter returns null, a
 * NullPointerException is thrown through Intrinsics.throwNpe.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class DialogSkipClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DialogSkipClickListener(BaseActivity baseActivity) {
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
