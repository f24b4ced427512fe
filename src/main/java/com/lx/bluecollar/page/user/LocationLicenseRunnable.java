/*
 * Runnable that fetches the liveness licence from the network into the path from PermissionUtils,
 * then checks the cached licence. It posts the result to the fragment's handler: message 1 when a
 * cached licence is valid, message 2 otherwise.
 */
package com.lx.bluecollar.page.user;

import com.lx.bluecollar.util.PermissionUtils;
import com.megvii.livenessdetection.LivenessLicenseManager;

import com.megvii.licensemanager.Manager;

final class LocationLicenseRunnable implements Runnable {
    final DakaFragment fragment;

    LocationLicenseRunnable(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Manager helper = new Manager(this.fragment.getContext());
        LivenessLicenseManager manager = new LivenessLicenseManager(this.fragment.getContext());
        helper.registerLicenseManager(manager);
        helper.takeLicenseFromNetwork(PermissionUtils.getLicenseFilePath(this.fragment.getContext()));
        // A check result of zero or below counts as failure. Message 2 makes DakaHandler show an
        // error toast.
        if (manager.checkCachedLicense() <= 0) {
            this.fragment.getHandler().sendEmptyMessage(2);
        } else {
            this.fragment.getHandler().sendEmptyMessage(1);
        }
    }
}
