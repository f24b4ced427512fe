/*
 * Permission callback for fine location. When granted, it starts locating. When denied, it shows a
 * notice asking the user to check location permission. Results for any other permission are
 * ignored.
 */
package com.lx.bluecollar.page.user;

import com.tbruyelle.rxpermissions.Permission;

import rx.functions.Action1;

final class LocationPermissionCallback<T> implements Action1<Permission> {
    final DakaFragment fragment;

    LocationPermissionCallback(DakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Permission permission) {
        String str = permission.name;
        // The hashCode test only precedes the equals test. A name passes only when it equals the
        // fine location permission string exactly.
        if (str != null && str.hashCode() == -1888586689 && str.equals("android.permission.ACCESS_FINE_LOCATION")) {
            if (permission.granted) {
                DakaFragment.invokeLocate(this.fragment);
                return;
            }
            this.fragment.getBaseActivity().showNoticeDialogWithTitle("请检查定位权限");
        }
    }
}
