/*
 * Handles a tap on a home-page menu item. It logs an analytics event keyed by the item's list
 * type, then opens the item's URL in the web view if it has one. Without a URL, one specific title
 * opens the store list, and any other title opens the fragment's list for that list type.
 */
package com.lx.bluecollar.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.bean.common.HomePageMenuItemInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.page.store.StoreListActivity;
import com.lx.bluecollar.util.ConfigKeys;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeMenuClick implements ItemClickListener {

   final HomeFragment fragment;

   HomeMenuClick(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // position indexes the fragment's menu list; the value is checked to be non-null before the
      // cast.
      Object item = HomeFragment.getMenuList(this.fragment).get(position);
      Intrinsics.checkExpressionValueIsNotNull(item, "mMenuList[position]");
      HomePageMenuItemInfo menuItem = (HomePageMenuItemInfo)item;
      // The key is "home:" followed by the list type; for example, a list type of x gives
      // "home:x".
      HomeFragment.getAnalytics(this.fragment).trackEvent(HomeFragment.getHostActivity(this.fragment), ConfigKeys.INSTANCE.buildKey("home:" + menuItem.getParam().getListType()));
      String url = menuItem.getParam().getUrl();
      // A URL takes priority; when it is set, the title and list type are not consulted.
      if(StringUtils.INSTANCE.isNotEmpty(url)) {
         WebViewActivity.start(HomeFragment.getHostActivity(this.fragment), url, 0);
      } else {
         String title = menuItem.getTitle();
         // The service centre entry opens the store list instead of a job list
         if(title.hashCode() != 806889322 || !title.equals("服务中心")) {
            // An item with no URL, no list type and a different title does nothing beyond the
            // analytics event.
            if(StringUtils.INSTANCE.isNotEmpty(menuItem.getParam().getListType())) {
               this.fragment.openList(menuItem.getTitle(), menuItem.getParam().getListType());
            }
         } else {
            StoreListActivity.Companion companion = StoreListActivity.Companion;
            FragmentActivity activity = this.fragment.getActivity();
            // A fragment with no activity throws NullPointerException here instead of opening the
            // store list.
            if(activity != null) {
               Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
               companion.start(activity);
            } else {
               Intrinsics.throwNpe();
            }
         }
      }

   }


}
