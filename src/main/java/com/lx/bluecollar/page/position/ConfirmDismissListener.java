package com.lx.bluecollar.page.position;

import android.view.View;

import com.bigkoo.pickerview.f.g_2;
import com.bigkoo.pickerview.f.h_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm button handler: it dismisses the picker first and then calls m() on the same options
 * object.
 */
final class ConfirmDismissListener implements View.OnClickListener {
   final DatePickerLayoutListener owner;

   @Override
   public final void onClick(View view) {
      g_2 pickerView = ReserveAddrListActivity.getPickerOptions(this.owner.activity);
      if (pickerView == null) {
         Intrinsics.throwNpe();
      } else {
         // Dismissal happens before m(), so the picker is already closed when m() runs.
         pickerView.b();
         h_2 optionsPickerView = ReserveAddrListActivity.getPickerOptions(this.owner.activity);
         if (optionsPickerView == null) {
            Intrinsics.throwNpe();
         } else {
            optionsPickerView.m();
         }
      }
   }

   ConfirmDismissListener(DatePickerLayoutListener owner) {
      this.owner = owner;
   }
}
