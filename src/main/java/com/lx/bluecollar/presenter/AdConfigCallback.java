/*
 * Delivers the ad-configuration response from MainPresenter.loadAdConfig to MainActivity. The
 * response's content goes to onAdConfigsGetSuccess. An error is turned into text by the presenter
 * and shown as a toast. The activity is read from the presenter when each result arrives, so it
 * must still be attached at that moment.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.AdConfigInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.MainActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfigCallback extends ApiObserver<BaseResponseInfo<AdConfigInfo>> {

   final MainPresenter presenter;

   AdConfigCallback(MainPresenter presenter, BaseActivity activity) {
      super(activity);
      this.presenter = presenter;
   }

   @Override
   public void onError(@Nullable Throwable throwable) {
      // A null activity, as after MainPresenter.detach, ends here with a NullPointerException
      // instead of a toast.
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = presenter.getErrorMsg(throwable);
         Intrinsics.checkExpressionValueIsNotNull(msg, "getErrorMsg(throwable)");
         activity.showToast(msg);
      }
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<AdConfigInfo> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         // Only the content is forwarded, not the response wrapper.
         activity.onAdConfigsGetSuccess(ret.getContent());
      }
   }
}
