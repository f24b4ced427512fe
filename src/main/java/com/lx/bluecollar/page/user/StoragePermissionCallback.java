/*
 * Permission callback for storage write access. When granted, it records a tracking event and
 * opens the liveness screen for a result. When denied, it shows a toast asking for the permission.
 * Other permission names are ignored.
 */
package com.lx.bluecollar.page.user;

import android.content.Intent;

import com.lx.bluecollar.util.ConfigKeys;
import com.megvii.livenesslib.LivenessActivity;
import com.tbruyelle.rxpermissions.Permission;

import rx.functions.Action1;

final class StoragePermissionCallback<T> implements Action1<Permission> {
    final DakaFragment fragment;

    StoragePermissionCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Permission permission) {
        String str = permission.name;
        // The hashCode test only precedes the equals test. The name must equal the write-storage
        // permission string exactly.
        if (str != null && str.hashCode() == 1365911975 && str.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (permission.granted) {
                DakaFragment.getPresenter(this.fragment).trackEvent(this.fragment.getBaseActivity(), ConfigKeys.buildKey("faceID"));
                // Request code 80 is the value the fragment receives back with this screen's
                // result.
                this.fragment.startActivityForResult(new Intent(this.fragment.getContext(), LivenessActivity.class), 80);
                return;
            }
            this.fragment.showToast("请打开读写内存的权限");
        }
    }
}
