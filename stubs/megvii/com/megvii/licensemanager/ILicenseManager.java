// Stand-in for the Megvii (Face++) licence manager SDK: what a licence manager (e.g. the liveness
// one) gives the online licence helper. There is no licence server here, so no licence is granted.
package com.megvii.licensemanager;

public interface ILicenseManager {
    /** Stores a licence the licence server answered; false when it is refused. */
    boolean setLicense(String license);
}
