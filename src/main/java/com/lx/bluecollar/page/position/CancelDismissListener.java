package com.lx.bluecollar.page.position;

import android.view.View;

import com.bigkoo.pickerview.view.BasePickerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel button handler: it only dismisses the picker and never calls returnData(), so nothing is
 * submitted.
 */
final class CancelDismissListener implements View.OnClickListener {
   final DatePickerLayoutListener owner;

   @Override
   public final void onClick(View view) {
      BasePickerView pickerView = ReserveAddrListActivity.getPickerOptions(this.owner.activity);
      if (pickerView == null) {
         Intrinsics.throwNpe();
      } else {
         pickerView.dismiss();
      }
   }

   CancelDismissListener(DatePickerLayoutListener owner) {
      this.owner = owner;
   }
}
