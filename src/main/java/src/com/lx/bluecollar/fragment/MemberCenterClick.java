package com.lx.bluecollar.fragment;

import android.view.View;

import com.lx.bluecollar.page.user.MemberCenterActivity;

/**
 * Opens the member centre and then closes the image popup that held this button.
 */
final class MemberCenterClick
   implements View.OnClickListener {

   final HomeFragment fragment;

   @Override
   public final void onClick(View view) {
     // Mask 6 leaves the last two arguments at their defaults.
     MemberCenterActivity.Companion.start$default(MemberCenterActivity.companion, HomeFragment.getHostActivity(this.fragment), null, 0, 6, null);
     HomeFragment.getHostActivity(this.fragment).dismissImgPopupWindow();
   }

   MemberCenterClick(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
