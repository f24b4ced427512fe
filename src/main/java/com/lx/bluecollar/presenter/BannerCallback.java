/*
 * Hands the launch-ad result of MainPresenter.loadBanners to MainActivity. The BannerInfo arrives
 * as is, without a response wrapper, and goes to onLaunchAdGetSuccess. An error becomes text
 * through the presenter and goes to onLaunchAdGetFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.BannerInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class BannerCallback extends ApiObserver<BannerInfo> {

   final MainPresenter presenter;

   /**
    * showLoading is passed on to ApiObserver; loadBanners passes false.
    */
   BannerCallback(MainPresenter presenter, BaseActivity activity, boolean showLoading) {
      super(activity, showLoading);
      this.presenter = presenter;
   }

   @Override
   public void onError(@Nullable Throwable throwable) {
      // Throws a NullPointerException if the presenter no longer holds an activity.
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = presenter.getErrorMsg(throwable);
         Intrinsics.checkExpressionValueIsNotNull(msg, "getErrorMsg(throwable)");
         activity.onLaunchAdGetFailure(msg);
      }
   }

   @Override
   public void onSuccess(@NotNull BannerInfo ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         activity.onLaunchAdGetSuccess(ret);
      }
   }
}
