package com.lx.bluecollar.viewholder;

import android.view.View;

import com.lx.bluecollar.listener.RecyclerViewItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Click handler bound to one row; the position is fixed when the listener is created, so a row
 * that moves keeps the old index until it is rebound.
 */
public final class PositionClickListener implements View.OnClickListener {
   final CommonPositionHolder holder;
   final int position;

   PositionClickListener(CommonPositionHolder viewHolder, int position) {
      this.holder = viewHolder;
      this.position = position;
   }

   @Override
   public void onClick(@Nullable View view) {
      if (this.holder.getListener() != null) {
         RecyclerViewItemClickListener listener = this.holder.getListener();
         if (listener == null) {
            Intrinsics.throwNpe();
         }

         if (view == null) {
            Intrinsics.throwNpe();
         }

         // Runs only when the holder has a listener; with none set, the click is dropped.
         listener.onClick(view, this.position);
      }

   }
}
