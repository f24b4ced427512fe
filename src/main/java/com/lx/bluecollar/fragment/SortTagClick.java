/*
 * Applies a sort type picked by position. It stores the sort type on the fragment and the adapter,
 * shows its name in the header, reloads jobs from page one and scrolls to the top. Unlike
 * FilterTagClick, it touches no row holder.
 */
package com.lx.bluecollar.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SortTagClick
  implements ItemClickListener {

   final HomeFragment fragment;

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      HomeFragment.setSelectedSortType(this.fragment, (FilterConditionInfo.TagInfo)HomeFragment.getSortTypes(this.fragment).get(position));
      HomeFragment.getAdapter(this.fragment).setSelectedSortType(HomeFragment.getSelectedSortType(this.fragment));
      TextView sortTypeTv = (AppCompatTextView)this.fragment.findViewById(R.id.filter_header_sortType_tv);
      Intrinsics.checkExpressionValueIsNotNull(sortTypeTv, "filter_header_sortType_tv");
      FilterConditionInfo.TagInfo sortType = HomeFragment.getSelectedSortType(this.fragment);
      // The null check comes after the adapter has already been given the stored value; a null
      // there throws NullPointerException before the label or reload.
      if(sortType != null) {
         sortTypeTv.setText(sortType.getName());
         HomeFragment.setPageNo(this.fragment, 1);
         HomeFragment homeFragment = this.fragment;
         // Mask 6 leaves loadJobs' second and third parameters at their defaults.
         HomeFragment.loadJobs$default(homeFragment, HomeFragment.getCurrentFilter(homeFragment), null, false, 6, null);
         // Scrolling follows the load request, so the list returns to its top for the new order.
         HomeFragment.scrollToTop(this.fragment);
      } else {
         Intrinsics.throwNpe();
      }

   }

   SortTagClick(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
