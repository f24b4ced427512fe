package com.lx.bluecollar.page.position;

import android.view.View;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm button handler: it dismisses the picker first and then calls returnData() on the same options
 * object.
 */
final class ConfirmDismissListener implements View.OnClickListener {
   final DatePickerLayoutListener owner;

   @Override
   public final void onClick(View view) {
      BasePickerView pickerView = ReserveAddrListActivity.getPickerOptions(this.owner.activity);
      if (pickerView == null) {
         Intrinsics.throwNpe();
      } else {
         // Dismissal happens before returnData(), so the picker is already closed when returnData() runs.
         pickerView.dismiss();
         OptionsPickerView optionsPickerView = ReserveAddrListActivity.getPickerOptions(this.owner.activity);
         if (optionsPickerView == null) {
            Intrinsics.throwNpe();
         } else {
            optionsPickerView.returnData();
         }
      }
   }

   ConfirmDismissListener(DatePickerLayoutListener owner) {
      this.owner = owner;
   }
}
