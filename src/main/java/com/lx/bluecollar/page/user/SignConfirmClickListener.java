/*
 * Click handler for the sign confirm button: records a tracking event, starts the fragment's
 * real-name identity step, then closes the cancel-confirm dialog.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.util.ConfigKeys;

final class SignConfirmClickListener implements View.OnClickListener {
    final DakaFragment fragment;

    SignConfirmClickListener(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        DakaFragment.getPresenter(this.fragment).trackEvent(this.fragment.getBaseActivity(), ConfigKeys.buildKey("weekmoney-sign:checkSure"));
        // The identity step starts before the dialog closes. If this call throws, the dialog stays
        // up.
        DakaFragment.invokeDoRealNameIdentity(this.fragment);
        this.fragment.getBaseActivity().dismissCancelConfirmDialog();
    }
}
