/*
 * Handles a tap on a home-page suggestion. It logs an analytics event carrying the position, then
 * acts on the suggestion's type: it opens a position detail page, shows a banner, or opens a link
 * in the web view.
 */
package com.lx.bluecollar.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lx.bluecollar.bean.position.SuggestionInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.common.WebViewActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.util.ConfigKeys;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeSuggestionClick implements ItemClickListener {

   final HomeFragment fragment;

   HomeSuggestionClick(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // The key ends with the position, so a tap on the third entry (position 2) logs
      // "home:suggestionClick:2".
      HomeFragment.getAnalytics(this.fragment).trackEvent(HomeFragment.getHostActivity(this.fragment), ConfigKeys.INSTANCE.buildKey("home:suggestionClick:" + position));
      SuggestionInfo suggestion = (SuggestionInfo)HomeFragment.getSuggestions(this.fragment).get(position);
      // Type 1 needs the hosting activity; type 2 passes the banner and ID to showBanner; type 3
      // opens the link with code 49. Any other type does nothing after logging.
      switch(suggestion.getType()){
         case 1:
            FragmentActivity activity = this.fragment.getActivity();
            if(activity != null) {
               Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
               // "home" is passed as the source.
               PositionDetailActivity.Companion.start2(activity, suggestion.getPositionId(), null, "home");
            } else {
               Intrinsics.throwNpe();
            }
            break;
         case 2:
            this.fragment.showBanner(suggestion.getBanner(), suggestion.getId());
            break;
         case 3:
            WebViewActivity.start(HomeFragment.getHostActivity(this.fragment), suggestion.getLink(), 49);
            break;
     }

   }


}
