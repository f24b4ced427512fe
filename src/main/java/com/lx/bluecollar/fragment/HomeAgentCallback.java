/*
 * Result callback for a request that returns a string value. On success it stores the value under
 * the "service_number" preference and shows the agent image. On failure it shows the message as a
 * toast and hides the image.
 */
package com.lx.bluecollar.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.channey.utils.Prefs;
import com.lx.bluecollar.R;
import com.lx.bluecollar.presenter.BasePresenter;
import com.tencent.bugly.Bugly;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeAgentCallback
   implements BasePresenter.PaymentResultCallback {

   final HomeFragment fragment;

   HomeAgentCallback(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(@NotNull String code, @NotNull String msg) {
      Intrinsics.checkParameterIsNotNull(code, "code");
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      this.fragment.showToast(msg);
      ImageView agentImg = (ImageView)this.fragment.findViewById(R.id.fragment_home_agent_img);
      Intrinsics.checkExpressionValueIsNotNull(agentImg, "fragment_home_agent_img");
      // 8 is View.GONE, so the hidden image also gives up its layout space.
      agentImg.setVisibility(8);
   }

   @Override
   public void onSuccess(@NotNull String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      Prefs prefs = Prefs.INSTANCE;
      // The preference is written through Bugly's application context rather than the fragment's
      // own context.
      Context context = Bugly.applicationContext;
      Intrinsics.checkExpressionValueIsNotNull(context, "applicationContext");
      prefs.putString(context, "service_number", value);
      ImageView agentImg = (ImageView)this.fragment.findViewById(R.id.fragment_home_agent_img);
      Intrinsics.checkExpressionValueIsNotNull(agentImg, "fragment_home_agent_img");
      // 0 is View.VISIBLE; the image is shown only after the value has been saved.
      agentImg.setVisibility(0);
   }

}
