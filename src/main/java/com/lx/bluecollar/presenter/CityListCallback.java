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
 * Passes the city list, or the error text, to MainActivity. Unlike the other BaseSubscriber
 * callbacks here, it does not branch on isSuccess(), so a failed response still goes to
 * onCitiesGetSuccess.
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
         // The content goes on unchecked, so a failed response may deliver whatever content it
         // carries.
         activity.onCitiesGetSuccess(ret.getContent());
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
