/*
 * Forwards a click on a reservation row's button to the holder's navi click listener. It passes
 * the row position that was fixed when this listener was built.
 */
package com.lx.bluecollar.page.position;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;

import kotlin.jvm.internal.Intrinsics;

final class ActionButtonListener implements View.OnClickListener {
   final MyReservationActivity.ViewHolder holder;
   final int position;

   @Override
   public final void onClick(View view) {
      // The listener is read from the holder at click time, so a click does nothing when none is
      // set.
      if (MyReservationActivity.ViewHolder.getNaviClickListener(this.holder) != null) {
         RecyclerViewItemClickListener listener = MyReservationActivity.ViewHolder.getNaviClickListener(this.holder);
         if (listener == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(view, "v");
         listener.onClick(view, this.position);
      }

   }

   ActionButtonListener(MyReservationActivity.ViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }
}
