/*
 * Handles a tap on the sort control in a home-list row. It logs an analytics event, closes open
 * popups and scrolls to the top. It then highlights the row's and the pinned header's sort label
 * and icon, and opens the sort-type popup. The popup gets FilterTagClick to apply a picked sort
 * type and SortPopupDismiss to undo the highlight on close; both receive this listener and the row
 * holder. Nothing is highlighted until a selected sort type exists.
 */
package com.lx.bluecollar.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.HomePageAdapter;
import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.callback.ItemHolderClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ConfigKeys;
import com.lx.bluecollar.util.DialogUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class SortClickListener
  implements ItemHolderClickListener {

   /**
    * Read by FilterTagClick and SortPopupDismiss through their parent reference.
    */
   final HomeFragment fragment;

   @Override
   public void onItemHolderClick(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      HomeFragment.getAnalytics(this.fragment).trackEvent(this.fragment.getBaseActivity(), ConfigKeys.INSTANCE.buildKey("home:sort"));
      HomeFragment.dismissPopups(this.fragment);
      HomeFragment.scrollToTop(this.fragment);
      // With no selected sort type, the tap still logs, closes popups and scrolls, but no popup
      // opens.
      if(HomeFragment.getSelectedSortType(this.fragment) == null) {
         return;
      }
      // Only FilterHolder rows are expected; any other holder type throws ClassCastException.
      HomePageAdapter.FilterHolder filterHolder = (HomePageAdapter.FilterHolder) holder;
      filterHolder.getSortTypeTv().setTextColor(this.fragment.getResources().getColor(R.color.green_29AC3E));
      filterHolder.getSortTypeIcon().setImageResource(R.mipmap.ic_triangle_top_green);
      TextView sortTypeTv = (AppCompatTextView)this.fragment.findViewById(R.id.filter_header_sortType_tv);
      Context context = this.fragment.getContext();
      // Without a context, NullPointerException is thrown. By then the row's label and icon have
      // already turned green.
      if(context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         sortTypeTv.setTextColor(context.getResources().getColor(R.color.green_29AC3E));
         ((AppCompatImageView)this.fragment.findViewById(R.id.filter_header_sortType_icon)).setImageResource(R.mipmap.ic_triangle_top_green);
         // Cleared again by SortPopupDismiss when the popup closes.
         HomeFragment.setFilterHeaderActive(this.fragment, true);
         DialogUtil popupUtil = DialogUtil.INSTANCE;
         BaseActivity activity = this.fragment.getBaseActivity();
         // The popup receives the whole list and the current choice; FilterTagClick later indexes
         // this same list by position.
         ArrayList sortTypes = HomeFragment.getSortTypes(this.fragment);
         FilterConditionInfo.TagInfo selectedSortType = HomeFragment.getSelectedSortType(this.fragment);
         // The selected sort type is checked before the control is highlighted; a tap before
         // the sort types have loaded does nothing.
         if(selectedSortType != null) {
            popupUtil.showSortTypePop(activity, sortTypes, selectedSortType, new FilterTagClick(this, holder), this.fragment.findViewById(R.id.fragment_home_filterHeader), new SortPopupDismiss(this, holder));
         } else {
            Intrinsics.throwNpe();
         }
      } else {
         Intrinsics.throwNpe();
      }

   }

   SortClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
