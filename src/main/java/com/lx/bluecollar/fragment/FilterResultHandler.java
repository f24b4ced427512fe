/*
 * Receives the welfare, feature and area ID sets chosen in the filter popup and, after rejecting
 * nulls, hands all three to the fragment's applyFilter.
 */
package com.lx.bluecollar.fragment;

import com.lx.bluecollar.util.DialogUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

public final class FilterResultHandler
  implements DialogUtil.FilterConditionSelectFinishedListener {

   final FilterClickListener parent;

   @Override
   public void onSelected(@NotNull Set<Integer> welfares, @NotNull Set<Integer> features, @NotNull Set<Integer> areas) {
      Intrinsics.checkParameterIsNotNull(welfares, "welfares");
      Intrinsics.checkParameterIsNotNull(features, "features");
      Intrinsics.checkParameterIsNotNull(areas, "areas");
      // Unlike FilterResultWithRefresh, it does not scroll the list back to the top afterwards.
      HomeFragment.applyFilter(this.parent.fragment, welfares, features, areas);
   }

   FilterResultHandler(FilterClickListener parent) {
      this.parent = parent;
   }


}
