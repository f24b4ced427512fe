// Stand-in for the Megvii (Face++) liveness detection SDK's licence manager. It keeps only a
// licence the licence server granted; the licence server stand-in (licensemanager.Manager) refuses
// every request, so checkCachedLicense() stays 0 (no licence) and liveness detection is refused.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    @Override
    public boolean setLicense(String license) {
        // Any licence text is ignored here, even a non-null one, and nothing is ever stored.
        return false;
    }

    /** The time (epoch s) the cached licence runs to; 0: none (the licence server never grants one). */
    public long checkCachedLicense() {
        return 0;
    }
}
