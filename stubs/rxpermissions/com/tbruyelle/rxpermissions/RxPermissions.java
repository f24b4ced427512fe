// Stand-in for RxPermissions (RxJava 1 version). It shows no system dialog: on subscription it
// answers from the current grant state (ContextCompat.checkSelfPermission), so what is granted
// is decided outside the app (on a device in the settings; under Robolectric through
// ShadowApplication.grantPermissions / denyPermissions).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * This stub lacks the library's ensure and ensureEach transformers, isRevoked and setLogging.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every one of the permissions is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) return Observable.just(false);
            }
            return Observable.just(true);
        });
    }

    /** Emits one Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> answers = new ArrayList<>();
            for (String permission : permissions) {
                boolean granted = isGranted(permission);
                boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                answers.add(new Permission(permission, granted, rationale));
            }
            return Observable.from(answers);
        });
    }
}
