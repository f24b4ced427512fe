/*
 * Delivers the banner response requested by PositionListPresenter.loadBanner to the presenter's
 * PositionListActivity. A successful response passes its PositionListBannerResp content to
 * onBannerGetSuccess. A non-success response or a thrown error is converted by getErrorMsg,
 * checked to be non-null, and passed to onBannerGetFailure. The activity is read from the
 * presenter each time a callback runs and must be non-null at that moment.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.PositionListBannerResp;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionListActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class PositionBannerSubscriber extends BaseSubscriber<PositionListBannerResp> {

  final PositionListPresenter presenter;

  PositionBannerSubscriber(PositionListPresenter presenter, BaseActivity activity,
      boolean isShowLoading) {
    // isShowLoading is forwarded to BaseSubscriber; loadBanner passes false.
    super(activity, isShowLoading);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NotNull BaseResponseInfo<PositionListBannerResp> ret) {
    Intrinsics.checkParameterIsNotNull(ret, "ret");
    if (ret.isSuccess()) {
      PositionListActivity activity = presenter.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }
      activity.onBannerGetSuccess(ret.getContent());
    } else {
      PositionListActivity activity2 = presenter.getActivity();
      if (activity2 == null) {
        Intrinsics.throwNpe();
      }
      String errorMsg = presenter.getErrorMsg(ret);
      // checkExpressionValueIsNotNull throws if getErrorMsg returns null, so onBannerGetFailure is
      // never handed a null message on either failure path.
      Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
      activity2.onBannerGetFailure(errorMsg);
    }
  }

  @Override
  public void onError(@NotNull Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    PositionListActivity activity = presenter.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }
    String errorMsg = presenter.getErrorMsg(throwable);
    // Same null check as the non-success branch, applied to the message derived from the
    // exception.
    Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
    activity.onBannerGetFailure(errorMsg);
  }
}
