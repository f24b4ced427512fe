/*
 * Popup dismiss listener that returns the pinned header's filter label to grey and its icon to the
 * inactive filter image.
 */
package com.lx.bluecollar.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

public final class FilterHeaderDismiss implements PopupWindow.OnDismissListener {

   final HomeFragment fragment;

   @Override
   public void onDismiss() {
      TextView sortFilterTv = (AppCompatTextView)this.fragment.findViewById(R.id.filter_header_sortFilter_tv);
      Context context = this.fragment.getContext();
      // Only the header is restyled. Unlike FilterPopupDismiss, it leaves the list row, the
      // header's active flag and onPopupDismissed alone. A missing context throws
      // NullPointerException.
      if(context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         sortFilterTv.setTextColor(context.getResources().getColor(R.color.black_666666));
         ((AppCompatImageView)this.fragment.findViewById(R.id.filter_header_sortFilter_icon)).setImageResource(R.mipmap.ic_filter);
      } else {
         Intrinsics.throwNpe();
      }

   }

   FilterHeaderDismiss(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
