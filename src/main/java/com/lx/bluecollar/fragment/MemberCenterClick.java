/*
 * Click handler that opens the member centre from the hosting activity, then dismisses that
 * activity's image popup window. Both steps use the activity returned by getHostActivity.
 */
package com.lx.bluecollar.fragment;

import android.view.View;

import com.lx.bluecollar.page.user.MemberCenterActivity;

final class MemberCenterClick
   implements View.OnClickListener {

   final HomeFragment fragment;

   @Override
   public final void onClick(View view) {
     // The last two arguments are left at their defaults.
     MemberCenterActivity.Companion.start(HomeFragment.getHostActivity(this.fragment));
     HomeFragment.getHostActivity(this.fragment).dismissImgPopupWindow();
   }

   MemberCenterClick(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
