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
    private boolean licensed;

    LicenseHandler(RealNameIdentityActivity activity) {
        this.activity = activity;
    }

    /** Whether the licence was granted (the ID-card recognition needs it). */
    boolean isLicensed() {
        return licensed;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissLoading();
        licensed = msg.what == 1;
        if (msg.what == 2) {
            activity.showToast(REFUSED_NOTICE);
        }
    }
}
