/*
 * Delivers a page of JobDetailInfo results from PositionListPresenter.loadPositions to the
 * presenter's activity through the BaseListActivity list callbacks. A successful response hands
 * its list to onDataListGetSuccess. A non-success response or a thrown error becomes a message
 * from getErrorMsg, checked to be non-null, and goes to onDataListGetFailure. The activity is read
 * from the presenter on each callback and must be non-null then.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

final class PositionListSubscriber extends BaseSubscriber<ArrayList<JobDetailInfo>> {

  final PositionListPresenter presenter;

  PositionListSubscriber(PositionListPresenter presenter, BaseActivity activity,
      boolean isShowLoading) {
    super(activity, isShowLoading);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> ret) {
    Intrinsics.checkParameterIsNotNull(ret, "ret");
    if (ret.isSuccess()) {
      // The PositionListActivity from getActivity is used through its BaseListActivity type, so
      // only the generic list callbacks are reached here.
      BaseListActivity activity = presenter.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }
      activity.onDataListGetSuccess(ret.getContent());
    } else {
      BaseListActivity activity2 = presenter.getActivity();
      if (activity2 == null) {
        Intrinsics.throwNpe();
      }
      String errorMsg = presenter.getErrorMsg(ret);
      // Throws if getErrorMsg yields null, so onDataListGetFailure never receives a null message.
      Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
      activity2.onDataListGetFailure(errorMsg);
    }
  }

  @Override
  public void onError(@NotNull Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    BaseListActivity activity = presenter.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }
    String errorMsg = presenter.getErrorMsg(throwable);
    // Same non-null guard for the message derived from the thrown error.
    Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
    activity.onDataListGetFailure(errorMsg);
  }
}
