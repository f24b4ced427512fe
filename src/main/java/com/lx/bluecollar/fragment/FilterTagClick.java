/*
 * Handles a pick in the sort-type popup opened by SortClickListener. The tapped entry becomes the
 * fragment's selected sort type, and the adapter and both sort labels (the row's and the header's)
 * show its name. The job list is then reloaded from page one. The holder comes from the parent
 * listener, so the row that opened the popup is the one relabelled.
 */
package com.lx.bluecollar.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.HomePageAdapter;
import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.callback.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FilterTagClick implements ItemClickListener {

   final SortClickListener parent;
   final RecyclerView.ViewHolder holder;

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // position indexes the fragment's sort-type list; a position outside it throws
      // IndexOutOfBoundsException.
      HomeFragment.setSelectedSortType(this.parent.fragment, (FilterConditionInfo.TagInfo)HomeFragment.getSortTypes(this.parent.fragment).get(position));
      HomePageAdapter adapter = HomeFragment.getAdapter(this.parent.fragment);
      FilterConditionInfo.TagInfo selectedSortType = HomeFragment.getSelectedSortType(this.parent.fragment);
      // The sort type is read back after it is set. Each null check throws NullPointerException,
      // so a null entry stops the method before the adapter or labels change.
      if(selectedSortType != null) {
         adapter.setSelectedSortType(selectedSortType);
         TextView holderSortTypeTv = ((HomePageAdapter.FilterHolder) this.holder).getSortTypeTv();
         FilterConditionInfo.TagInfo sortType = HomeFragment.getSelectedSortType(this.parent.fragment);
         if(sortType != null) {
            holderSortTypeTv.setText(sortType.getName());
            TextView headerSortTypeTv = (AppCompatTextView)this.parent.fragment.findViewById(R.id.filter_header_sortType_tv);
            Intrinsics.checkExpressionValueIsNotNull(headerSortTypeTv, "filter_header_sortType_tv");
            sortType = HomeFragment.getSelectedSortType(this.parent.fragment);
            if(sortType != null) {
               headerSortTypeTv.setText(sortType.getName());
               // The page number is reset to 1 before loading, so the reload starts at the first
               // page of results.
               HomeFragment.setPageNo(this.parent.fragment, 1);
               HomeFragment homeFragment = this.parent.fragment;
               // Mask 6 leaves loadJobs' second and third parameters at their defaults, so the
               // null and false passed here are not used and only the current filter is supplied.
               // Unlike SortTagClick, no scroll to the top follows.
               HomeFragment.loadJobs$default(homeFragment, HomeFragment.getCurrentFilter(homeFragment), null, false, 6, null);
            } else {
               Intrinsics.throwNpe();
            }
         } else {
            Intrinsics.throwNpe();
         }
      } else {
         Intrinsics.throwNpe();
      }
   }

   FilterTagClick(SortClickListener parent, RecyclerView.ViewHolder holder) {
      this.parent = parent;
      this.holder = holder;
   }
}
