/*
 * Closes the loading the identity screen shows while the licence is fetched. Every message
 * dismisses it, but only what == 2 also shows the refused notice, so 1 or any other value closes
 * it silently.
 */
package com.lx.bluecollar.page.user;

import android.os.Handler;
import android.os.Message;

/**
 * The real-name identity's answer from the ID-card licence thread: 1 granted, 2 refused (told to
 * the user: no ID card can be recognised). Both end the loading shown while it was taken.
 */
final class LicenseHandler extends Handler {
    static final String REFUSED_NOTICE = "联网授权失败，无法进行身份识别";

    final RealNameIdentityActivity activity;

    LicenseHandler(RealNameIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        if (msg.what == 2) {
            activity.showToast(REFUSED_NOTICE);
        }
    }
}
