/*
 * Runs when the filter popup opened by FilterClickListener closes and reverses that listener's
 * highlight in order. The row's filter label and icon are reset first, then the header's. Finally
 * the header's active flag is cleared and the fragment is told the popup has closed.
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

public final class FilterPopupDismiss
   implements PopupWindow.OnDismissListener {

   /**
    * Gives access to the fragment through the listener that opened the popup.
    */
   final FilterClickListener parent;
   /**
    * The row highlighted when the popup opened; it is cast to FilterHolder on dismiss, so it must
    * be one.
    */
   final RecyclerView.ViewHolder holder;

   @Override
   public void onDismiss() {
      ((HomePageAdapter.FilterHolder) this.holder).getFilterTv().setTextColor(this.parent.fragment.getBaseActivity().getResources().getColor(R.color.black_666666));
      ((HomePageAdapter.FilterHolder) this.holder).getFilterIcon().setImageResource(R.mipmap.ic_filter);
      TextView sortFilterTv = (AppCompatTextView)this.parent.fragment.findViewById(R.id.filter_header_sortFilter_tv);
      Context context = this.parent.fragment.getContext();
      // The row is reset before this check. With no context, the row returns to normal, the header
      // stays green, the flag is not cleared, and NullPointerException is thrown.
      if(context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         sortFilterTv.setTextColor(context.getResources().getColor(R.color.black_666666));
         ((AppCompatImageView)this.parent.fragment.findViewById(R.id.filter_header_sortFilter_icon)).setImageResource(R.mipmap.ic_filter);
         HomeFragment.setFilterHeaderActive(this.parent.fragment, false);
         HomeFragment.onPopupDismissed(this.parent.fragment);
      } else {
         Intrinsics.throwNpe();
      }

   }

   FilterPopupDismiss(FilterClickListener parent, RecyclerView.ViewHolder holder) {
      this.parent = parent;
      this.holder = holder;
   }


}
