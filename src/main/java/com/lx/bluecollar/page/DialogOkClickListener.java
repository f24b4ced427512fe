/*
 * Click handler that dismisses the notice dialog returned by BaseActivity.getNoticeDialog and
 * takes no other action. A null dialog at click time leads to a NullPointerException from
 * Intrinsics.throwNpe.
 */
package com.lx.bluecollar.page;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class DialogOkClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DialogOkClickListener(BaseActivity baseActivity) {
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
