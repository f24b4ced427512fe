/*
 * Forwards a click on a reservation row's secondary button to the holder's detail click listener,
 * passing the row position fixed when this listener was created. A holder without that listener
 * ignores the click.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class SecondaryButtonListener implements View.OnClickListener {
   final MyReservationActivity.ViewHolder holder;
   final int position;

   @Override
   public final void onClick(View view) {
      // The holder is asked for its listener at click time, so a listener set after binding still
      // applies.
      if (MyReservationActivity.ViewHolder.getDetailClickListener(this.holder) != null) {
         RecyclerViewItemClickListener listener = MyReservationActivity.ViewHolder.getDetailClickListener(this.holder);
         if (listener == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(view, "v");
         listener.onClick(view, this.position);
      }

   }

   SecondaryButtonListener(MyReservationActivity.ViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }
}
