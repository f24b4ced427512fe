/*
 * Click handler that dismisses the popup from BaseActivity.getBindingCardsPopupWindow without
 * starting any activity, unlike BindCardPopupClickListener. If the popup is null at click time,
 * Intrinsics.throwNpe throws a NullPointerException.
 */
package com.lx.bluecollar.page;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

final class PopupDismissClickListener implements View.OnClickListener {
    final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        PopupWindow bindingCardsPopupWindow = BaseActivity.getBindingCardsPopupWindow(this.activity);
        if (bindingCardsPopupWindow != null) {
            bindingCardsPopupWindow.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    PopupDismissClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
