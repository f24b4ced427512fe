/*
 * Dialog dismiss listener that does nothing, shared as the single INSTANCE instead of being
 * created for each dialog.
 */
package com.lx.bluecollar.page;

import android.content.DialogInterface;

final class NoopDismissListener implements DialogInterface.OnDismissListener {
    public static final NoopDismissListener INSTANCE = new NoopDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }

    NoopDismissListener() {
    }
}
