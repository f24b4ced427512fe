/*
 * Click handler that asks the fragment for camera permission and then closes the activity's notice
 * dialog.
 */
package com.lx.bluecollar.page.user;

import android.os.Build;
import android.view.View;

final class CameraPermissionClickListener implements View.OnClickListener {
    final DakaFragment fragment;

    CameraPermissionClickListener(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Runtime permission requests exist only from API 23. On older devices the click just
        // closes the dialog. Request code 1 comes back with the fragment's permission result.
        if (Build.VERSION.SDK_INT >= 23) {
            this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        }
        this.fragment.getBaseActivity().dismissNoticeDialog();
    }
}
