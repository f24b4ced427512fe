/*
 * Click handler that closes the user-centre dialog and then starts a withdrawal with the
 * WithdrawableInfo captured at construction.
 */
package com.lx.bluecollar.fragment;

import android.app.Dialog;
import android.view.View;

import com.lx.bluecollar.bean.user.WithdrawableInfo;

import kotlin.jvm.internal.Intrinsics;

final class UserCenterWithdrawClick implements View.OnClickListener {

   final UserCenterFragment fragment;
   final WithdrawableInfo info;

   @Override
   public final void onClick(View view) {
      Dialog dialog = UserCenterFragment.getDialog(this.fragment);
      if(dialog != null) {
         dialog.dismiss();
      } else {
         // With no dialog, NullPointerException is thrown, so withdraw is never reached.
         Intrinsics.throwNpe();
      }

      UserCenterFragment.withdraw(this.fragment, this.info);
   }

   UserCenterWithdrawClick(UserCenterFragment fragment, WithdrawableInfo info) {
      this.fragment = fragment;
      this.info = info;
   }

}
