/*
 * Forwards a click on a reservation row's primary button to the holder's cancel click listener,
 * passing the row position fixed at construction. Nothing happens when no cancel listener is set.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class PrimaryButtonListener implements View.OnClickListener {
   final MyReservationActivity.ViewHolder holder;
   final int position;

   @Override
   public final void onClick(View view) {
      // The holder is asked for its listener at click time, so a listener set after binding still
      // applies.
      if (MyReservationActivity.ViewHolder.getCancelClickListener(this.holder) != null) {
         RecyclerViewItemClickListener listener = MyReservationActivity.ViewHolder.getCancelClickListener(this.holder);
         if (listener == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(view, "v");
         listener.onClick(view, this.position);
      }

   }

   PrimaryButtonListener(MyReservationActivity.ViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }
}
