/*
 * Handles a tap on the filter control in a home-list row. It logs an analytics event, closes open
 * popups and scrolls the list to the top. It then highlights both the row's filter label and the
 * pinned header's filter label, and opens the filter-condition popup. The popup is given two
 * callbacks: FilterPopupDismiss undoes the highlight and clears the header's active flag when the
 * popup closes, and FilterResultHandler applies the chosen conditions. The popup can only open
 * once the fragment holds filter conditions.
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

public final class FilterClickListener
   implements ItemHolderClickListener {

   final HomeFragment fragment;

   @Override
   public void onItemHolderClick(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      HomeFragment.getAnalytics(this.fragment).trackEvent(this.fragment.getBaseActivity(), ConfigKeys.INSTANCE.buildKey("home:filter"));
      HomeFragment.dismissPopups(this.fragment);
      HomeFragment.scrollToTop(this.fragment);
      // With no filter conditions yet, the tap still logs, closes popups and scrolls, but nothing
      // is highlighted and no popup opens.
      if(HomeFragment.getFilterConditionInfo(this.fragment) == null) {
         return;
      }
      // Only FilterHolder rows are expected here; any other holder type throws ClassCastException.
      HomePageAdapter.FilterHolder filterHolder = (HomePageAdapter.FilterHolder) holder;
      filterHolder.getFilterTv().setTextColor(this.fragment.getResources().getColor(R.color.green_29AC3E));
      filterHolder.getFilterIcon().setImageResource(R.mipmap.ic_filter_active);
      TextView sortFilterTv = (AppCompatTextView)this.fragment.findViewById(R.id.filter_header_sortFilter_tv);
      Context context = this.fragment.getContext();
      // Without a context, NullPointerException is thrown. By then the row's label and icon have
      // already turned green.
      if(context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
         sortFilterTv.setTextColor(context.getResources().getColor(R.color.green_29AC3E));
         ((AppCompatImageView)this.fragment.findViewById(R.id.filter_header_sortFilter_icon)).setImageResource(R.mipmap.ic_filter_active);
         // The header stays marked active until FilterPopupDismiss clears the flag when the popup
         // closes.
         HomeFragment.setFilterHeaderActive(this.fragment, true);
         DialogUtil popupUtil = DialogUtil.INSTANCE;
         BaseActivity activity = this.fragment.getBaseActivity();
         FilterConditionInfo filterConditionInfo = HomeFragment.getFilterConditionInfo(this.fragment);
         // Filter options are checked before the control is highlighted; a tap before they
         // have loaded does nothing.
         if(filterConditionInfo != null) {
            // The same holder goes to the dismiss callback, so the row reset on close is the one
            // highlighted here.
            popupUtil.showFilterConditionPop(activity, filterConditionInfo, HomeFragment.getSelectedFilterCondition(this.fragment), this.fragment.findViewById(R.id.fragment_home_filterHeader), new FilterPopupDismiss(this, holder), new FilterResultHandler(this));
         } else {
            Intrinsics.throwNpe();
         }
      } else {
         Intrinsics.throwNpe();
      }

   }

    FilterClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
