// Stand-in for the Megvii (Face++) licence manager SDK's online licence helper. The app takes the
// liveness licence through it (page.user.LocationLicenseRunnable). The licence server cannot be
// had, so every request is refused: no licence is ever handed to the registered managers, and
// their checks keep failing. No key is made and nothing passes the check.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    /** Asks the licence server for the registered managers' licences: always refused here. */
    public void takeLicenseFromNetwork(String uuid) {
        // The uuid is ignored and nothing goes over the network; each registered manager just gets
        // null.
        for (ILicenseManager manager : managers) {
            manager.setLicense(null);
        }
    }
}
