package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.MainActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the city list, or the error text, to MainActivity. Like the other BaseSubscriber
 * callbacks here, it branches on isSuccess(), so a failed response is reported as an error
 * instead of going to onCitiesGetSuccess.
 */
public final class CityListCallback extends BaseSubscriber<ArrayList<CityInfo>> {

   final MainPresenter presenter;

   CityListCallback(MainPresenter presenter, BaseActivity activity) {
      // Uses the same four-argument super call as the upload and bank-card callbacks.
      super(activity, false, 2, null);
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<ArrayList<CityInfo>> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         // Only a successful response delivers its content; a failed one is shown as an error.
         if (ret.isSuccess()) {
            activity.onCitiesGetSuccess(ret.getContent());
         } else {
            activity.showToast(presenter.getErrorMsg(ret));
         }
      }
   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      MainActivity activity = presenter.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = presenter.getErrorMsg(throwable);
         // getErrorMsg must return a non-null string, or this check throws before the activity is
         // called.
         Intrinsics.checkExpressionValueIsNotNull(msg, "getErrorMsg(throwable)");
         activity.showToast(msg);
      }
   }
}
