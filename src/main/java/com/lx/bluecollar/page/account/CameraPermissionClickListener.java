/*
 * Dismisses PaymentActivity's notice and then requests the camera permission at runtime.
 */
package com.lx.bluecollar.page.account;

import android.view.View;

/**
 * The button of the camera permission notice: closes it and asks for the permission.
 */
final class CameraPermissionClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    CameraPermissionClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNoticeDialog();
        // The user's answer comes back to the activity's onRequestPermissionsResult with request
        // code 80.
        android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 80);
    }
}
