/*
 * Sets the tapped sort type and reloads jobs from page one. Unlike SortTagClick, it does not
 * update the adapter or the header label, and does not scroll to the top.
 */
package com.lx.bluecollar.fragment;

import android.view.View;

import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeSuggestionTagClick implements ItemClickListener {

   final HomeFragment fragment;

   HomeSuggestionTagClick(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      HomeFragment.setSelectedSortType(this.fragment, (FilterConditionInfo.TagInfo)HomeFragment.getSortTypes(this.fragment).get(position));
      HomeFragment.setPageNo(this.fragment, 1);
      HomeFragment homeFragment = this.fragment;
      // Mask 6 keeps loadJobs' second and third parameters at their defaults; only the current
      // filter is passed.
      HomeFragment.loadJobs$default(homeFragment, HomeFragment.getCurrentFilter(homeFragment), null, false, 6, null);
   }

}
