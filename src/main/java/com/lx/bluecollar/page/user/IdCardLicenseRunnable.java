/*
 * Registers the quality licence manager with the licence helper and fetches the licence into the
 * path from PermissionUtils. It then checks the cached licence and posts 1 or 2 to the activity's
 * mHandler, so the handler, not this runnable, reacts on the screen.
 */
package com.lx.bluecollar.page.user;

import com.lx.bluecollar.util.PermissionUtils;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

/**
 * Takes the ID-card licence (scan and recognition need it) and tells the screen's handler: 1
 * granted, 2 refused.
 */
final class IdCardLicenseRunnable implements Runnable {
    final RealNameIdentityActivity activity;

    IdCardLicenseRunnable(RealNameIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Manager helper = new Manager(activity);
        IDCardQualityLicenseManager manager = new IDCardQualityLicenseManager(activity);
        helper.registerLicenseManager(manager);
        helper.takeLicenseFromNetwork(PermissionUtils.getLicenseFilePath(activity));
        activity.mHandler.sendEmptyMessage(manager.checkCachedLicense() > 0 ? 1 : 2);
    }
}
