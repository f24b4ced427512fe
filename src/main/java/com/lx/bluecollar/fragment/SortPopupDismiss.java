/*
 * Runs when the sort popup from SortClickListener closes and reverses its highlight. The row's
 * sort label and icon return to grey and the down triangle first, then the header's. Finally the
 * header's active flag is cleared and the fragment is told the popup has closed.
 */
package com.lx.bluecollar.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.HomePageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SortPopupDismiss
  implements PopupWindow.OnDismissListener {

   final SortClickListener parent;
   /**
    * The row that opened the popup; it is cast to FilterHolder, so it must be one.
    */
   final RecyclerView.ViewHolder holder;

   @Override
   public void onDismiss() {
      ((HomePageAdapter.FilterHolder) this.holder).getSortTypeTv().setTextColor(this.parent.fragment.getResources().getColor(R.color.black_666666));
      ((HomePageAdapter.FilterHolder) this.holder).getSortTypeIcon().setImageResource(R.mipmap.ic_triangle_down);
      TextView sortTypeTv = (AppCompatTextView)this.parent.fragment.findViewById(R.id.filter_header_sortType_tv);
      Context context = this.parent.fragment.getContext();
      // The row is reset before this check. With no context, the row looks normal again, the
      // header stays green, the flag is not cleared, and NullPointerException is thrown.
      if(context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         sortTypeTv.setTextColor(context.getResources().getColor(R.color.black_666666));
         ((AppCompatImageView)this.parent.fragment.findViewById(R.id.filter_header_sortType_icon)).setImageResource(R.mipmap.ic_triangle_down);
         HomeFragment.setFilterHeaderActive(this.parent.fragment, false);
         HomeFragment.onPopupDismissed(this.parent.fragment);
      } else {
         Intrinsics.throwNpe();
      }

   }

   SortPopupDismiss(SortClickListener parent, RecyclerView.ViewHolder holder) {
      this.parent = parent;
      this.holder = holder;
   }
}
