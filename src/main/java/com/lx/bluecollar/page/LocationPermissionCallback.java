/*
 * Handles one permission result for the main activity and acts only on the fine-location
 * permission. A grant starts location through startLocationStatic. A denial shows a notice dialog
 * with a fixed title and tells the home fragment through onLocationFailed.
 */
package com.lx.bluecollar.page;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.fragment.HomeFragment;
import com.tbruyelle.rxpermissions.Permission;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class LocationPermissionCallback<T> implements Action1<Permission> {
    final MainActivity activity;

    @Override
    public final void call(Permission permission) {
        String str = permission.name;
        // The hashCode comparison is only a quick precheck and equals makes the decision. Any
        // other permission name, or a null name, leaves the method with no effect.
        if (str != null && str.hashCode() == -1888586689 && str.equals("android.permission.ACCESS_FINE_LOCATION")) {
            if (permission.granted) {
                MainActivity.startLocationStatic(this.activity);
                return;
            }
            this.activity.showNoticeDialogWithTitle("请检查定位权限");
            HomeFragment homeFragment = MainActivity.getHomeFragment(this.activity);
            if (homeFragment != null) {
                homeFragment.onLocationFailed();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    LocationPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
