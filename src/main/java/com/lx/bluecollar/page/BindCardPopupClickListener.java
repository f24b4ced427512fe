/*
 * Click handler for the binding-cards popup. It starts BindCardStep1Activity from the second
 * activity with argument 1, then dismisses the first activity's binding-cards popup.
 */
package com.lx.bluecollar.page;

import android.view.View;
import android.widget.PopupWindow;

import com.lx.bluecollar.activity.user.BindCardStep1Activity;

import kotlin.jvm.internal.Intrinsics;

final class BindCardPopupClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final BaseActivity bindActivity;

    @Override
    public final void onClick(View view) {
        BindCardStep1Activity.start(this.bindActivity, 1);
        // The popup is read only after the start call. If it is null, a NullPointerException is
        // thrown even though the new activity has already been started.
        PopupWindow bindingCardsPopupWindow = BaseActivity.getBindingCardsPopupWindow(this.activity);
        if (bindingCardsPopupWindow != null) {
            bindingCardsPopupWindow.dismiss();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    BindCardPopupClickListener(BaseActivity baseActivity, BaseActivity baseActivity2) {
        this.activity = baseActivity;
        this.bindActivity = baseActivity2;
    }
}
