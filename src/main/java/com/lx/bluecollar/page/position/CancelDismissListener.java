package com.lx.bluecollar.page.position;

import android.view.View;

import com.bigkoo.pickerview.f.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel button handler: it only dismisses the picker and never calls m(), so nothing is
 * submitted.
 */
final class CancelDismissListener implements View.OnClickListener {
   final DatePickerLayoutListener owner;

   @Override
   public final void onClick(View view) {
      g_2 pickerView = ReserveAddrListActivity.getPickerOptions(this.owner.activity);
      if (pickerView == null) {
         Intrinsics.throwNpe();
      } else {
         pickerView.b();
      }
   }

   CancelDismissListener(DatePickerLayoutListener owner) {
      this.owner = owner;
   }
}
