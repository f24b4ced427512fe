/*
 * Click handler for the certification confirm button: records a tracking event, starts the
 * fragment's real-name identity step, then closes the cancel-confirm dialog.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.util.ConfigKeys;

final class CertConfirmClickListener implements View.OnClickListener {
    final DakaFragment fragment;

    CertConfirmClickListener(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        DakaFragment.getPresenter(this.fragment).trackEvent(this.fragment.getBaseActivity(), ConfigKeys.buildKey("weekmoney-sign:cerSure"));
        // The identity step starts before the dialog closes. If this call throws, the dialog stays
        // up.
        DakaFragment.invokeDoRealNameIdentity(this.fragment);
        this.fragment.getBaseActivity().dismissCancelConfirmDialog();
    }
}
