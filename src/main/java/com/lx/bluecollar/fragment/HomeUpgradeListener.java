/*
 * When the upgrade dialog closes, records false under the "show_update_dialog" preference, written
 * through the hosting activity.
 */
package com.lx.bluecollar.fragment;

import android.support.v4.app.FragmentActivity;

import com.channey.utils.Prefs;
import com.upgrade.channey.common_upgrade.UpgradeHelper;

import kotlin.jvm.internal.Intrinsics;

final class HomeUpgradeListener implements UpgradeHelper.UpgradeListener {

   final HomeFragment fragment;

   @Override
   public final void onUpdateDialogClosed() {
      Prefs prefs = Prefs.INSTANCE;
      FragmentActivity activity = this.fragment.getActivity();
      // If the fragment has no activity at that moment, NullPointerException is thrown and nothing
      // is stored.
      if(activity != null) {
         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         prefs.putBoolean(activity, "show_update_dialog", false);
      } else {
         Intrinsics.throwNpe();
      }

   }

   HomeUpgradeListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

}
