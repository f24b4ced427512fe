/*
 * Registers a liveness licence manager with a Megvii Manager and requests the licence, using the
 * licence file path from PermissionUtils. It then sends the result to PaymentActivity's handler as
 * either a success or a failure message. The activity's private handler and message codes are read
 * through its access$ accessors.
 */
package com.lx.bluecollar.page.account;

import com.lx.bluecollar.util.PermissionUtils;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Takes the liveness licence (the IOU's liveness check needs it) and tells the screen's handler
 * whether it was granted.
 */
final class LicenseCheckTask implements Runnable {
    final PaymentActivity activity;

    LicenseCheckTask(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Manager helper = new Manager(activity);
        LivenessLicenseManager manager = new LivenessLicenseManager(activity);
        helper.registerLicenseManager(manager);
        helper.takeLicenseFromNetwork(PermissionUtils.getLicenseFilePath(activity));
        // A cached-licence check above 0 counts as granted and sends the success code; 0 or less
        // sends the failure code.
        PaymentActivity.access$getMHandler$p(activity).sendEmptyMessage(manager.checkCachedLicense() > 0
                ? PaymentActivity.access$getHANDLER_MSG_NETWORKWARRANTY_SUCCESS$p(activity)
                : PaymentActivity.access$getHANDLER_MSG_NETWORKWARRANTY_FAILURE$p(activity));
    }
}
