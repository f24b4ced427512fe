/*
 * Click handler that closes the user-centre fragment's current dialog; if the fragment holds no
 * dialog, NullPointerException is thrown instead.
 */
package com.lx.bluecollar.fragment;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class UserCenterDismissClick implements View.OnClickListener {

   final UserCenterFragment fragment;

   @Override
   public final void onClick(View view) {
      Dialog dialog = UserCenterFragment.getDialog(this.fragment);
      if(dialog != null) {
         dialog.dismiss();
      } else {
         Intrinsics.throwNpe();
      }

   }

   UserCenterDismissClick(UserCenterFragment fragment) {
      this.fragment = fragment;
   }

}
