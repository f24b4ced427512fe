/*
 * Dismiss listener that returns the pinned header's sort label to grey and its icon to the
 * downward triangle.
 */
package com.lx.bluecollar.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lx.bluecollar.R;

import kotlin.jvm.internal.Intrinsics;

public final class SortHeaderDismiss implements PopupWindow.OnDismissListener {

  final HomeFragment fragment;

  @Override
  public void onDismiss() {
    TextView sortTypeTv = (AppCompatTextView)this.fragment.findViewById(R.id.filter_header_sortType_tv);
    Context context = this.fragment.getContext();
    // Only the header is restyled. Unlike SortPopupDismiss, it leaves the list row, the active
    // flag and onPopupDismissed untouched. A missing context throws NullPointerException.
    if(context != null) {
      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      sortTypeTv.setTextColor(context.getResources().getColor(R.color.black_666666));
      ((AppCompatImageView)this.fragment.findViewById(R.id.filter_header_sortType_icon)).setImageResource(R.mipmap.ic_triangle_down);
    } else {
      Intrinsics.throwNpe();
    }

  }

  SortHeaderDismiss(HomeFragment fragment) {
    this.fragment = fragment;
  }
}
