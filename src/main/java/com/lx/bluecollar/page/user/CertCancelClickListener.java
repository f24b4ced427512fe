/*
 * Click handler for the certification cancel button: records a tracking event under a built config
 * key, then closes the cancel-confirm dialog without starting identity checks.
 */
package com.lx.bluecollar.page.user;

import android.view.View;

import com.lx.bluecollar.util.ConfigKeys;

final class CertCancelClickListener implements View.OnClickListener {
    final DakaFragment fragment;

    CertCancelClickListener(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        DakaFragment.getPresenter(this.fragment).trackEvent(this.fragment.getBaseActivity(), ConfigKeys.buildKey("weekmoney-sign:cerCancel"));
        this.fragment.getBaseActivity().dismissCancelConfirmDialog();
    }
}
