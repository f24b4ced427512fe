/*
 * Delivers the platform configuration from MainPresenter.loadPlatformConfig to MainActivity. The
 * PlatformConfigInfo comes without a response wrapper and goes straight to
 * onPlatformConfigsGetSuccess. An error is turned into text by the presenter and sent to
 * onPlatformConfigsGetFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.PlatformConfigInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformConfigCallback extends ApiObserver<PlatformConfigInfo> {

   final MainPresenter presenter;

   PlatformConfigCallback(MainPresenter presenter, BaseActivity activity) {
      super(activity);
      this.presenter = presenter;
   }

   @Override
   public void onError(@Nullable Throwable throwable) {
      // The activity comes from the presenter at error time; a null one throws a
      // NullPointerException.
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = presenter.getErrorMsg(throwable);
         // A null message from getErrorMsg throws here rather than reaching the activity.
         Intrinsics.checkExpressionValueIsNotNull(msg, "getErrorMsg(throwable)");
         activity.onPlatformConfigsGetFailure(msg);
      }
   }

   @Override
   public void onSuccess(@NotNull PlatformConfigInfo ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         activity.onPlatformConfigsGetSuccess(ret);
      }
   }
}
