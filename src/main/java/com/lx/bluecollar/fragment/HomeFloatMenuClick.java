/*
 * Opens a float-menu entry in the web view. The tapped position picks an entry from the fragment's
 * float-menu list, and that entry's image link decides which branch runs.
 */
package com.lx.bluecollar.fragment;

import android.view.View;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.bean.common.FloatMenuInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.common.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeFloatMenuClick implements ItemClickListener {

   final HomeFragment fragment;

   HomeFloatMenuClick(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      String link = ((FloatMenuInfo) HomeFragment.getFloatMenuList(this.fragment).get(position)).getImageLink();
      // A menu entry without a link is only open to users who may still invite
      if(StringUtils.INSTANCE.isEmpty(link)) {
         // With an empty link and invite set, the web view starts with that empty link and code
         // 40; without invite, a toast is shown instead.
         if(HomeFragment.getUserInfo(this.fragment).getInvite()) {
            WebViewActivity.start(HomeFragment.getHostActivity(this.fragment), link, 40);
         } else {
            this.fragment.showToast("该活动已过期");
         }
      } else {
         // An entry with a link opens it directly with code 49, with no invite check.
         WebViewActivity.start(HomeFragment.getHostActivity(this.fragment), link, 49);
      }
   }


}
