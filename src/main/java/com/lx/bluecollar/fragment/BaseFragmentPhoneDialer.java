/*
 * Adapts a BaseFragment to the PhoneDialListener callback: each dial request rejects a null
 * number, then passes the number straight to the fragment's dialPhone.
 */
package com.lx.bluecollar.fragment;

import com.lx.bluecollar.callback.PhoneDialListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BaseFragmentPhoneDialer
  implements PhoneDialListener {

   final BaseFragment fragment;

   BaseFragmentPhoneDialer(BaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void dial(@NotNull String number) {
      Intrinsics.checkParameterIsNotNull(number, "number");
      this.fragment.dialPhone(number);
   }

}
