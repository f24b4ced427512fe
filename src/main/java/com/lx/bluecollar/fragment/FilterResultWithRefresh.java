/*
 * Applies a filter selection to the home fragment and then scrolls the list to the top. It holds
 * the fragment directly rather than reaching it through FilterClickListener.
 */
package com.lx.bluecollar.fragment;

import com.lx.bluecollar.util.DialogUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

public final class FilterResultWithRefresh
   implements DialogUtil.FilterConditionSelectFinishedListener {

   final HomeFragment fragment;

   @Override
   public void onSelected(@NotNull Set<Integer> welfares, @NotNull Set<Integer> features, @NotNull Set<Integer> areas) {
      Intrinsics.checkParameterIsNotNull(welfares, "welfares");
      Intrinsics.checkParameterIsNotNull(features, "features");
      Intrinsics.checkParameterIsNotNull(areas, "areas");
      HomeFragment.applyFilter(this.fragment, welfares, features, areas);
      // Scrolling comes after applyFilter, so the view returns to the top once the new filter has
      // been applied.
      HomeFragment.scrollToTop(this.fragment);
   }

   FilterResultWithRefresh(HomeFragment fragment) {
      this.fragment = fragment;
   }

}
