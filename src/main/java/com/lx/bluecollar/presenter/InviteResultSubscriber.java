/*
 * Routes the Boolean result of InvitePresenter.invite to the presenter's InviteActivity. It calls
 * onInviteSuccess only when the response is successful and its content is true. Otherwise, and on
 * any thrown error, it calls onInviteFailure with the message from the presenter's getErrorMsg.
 * The activity is fetched from the presenter at callback time and must be non-null.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.InviteActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class InviteResultSubscriber extends BaseSubscriber<Boolean> {

  final InvitePresenter presenter;

  InviteResultSubscriber(InvitePresenter presenter, BaseActivity activity) {
    super(activity, false, 2, null);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
    Intrinsics.checkParameterIsNotNull(ret, "ret");
    // booleanValue() unboxes the content, so a success response carrying null content raises a
    // NullPointerException. A success response carrying false takes the failure path, with its
    // message taken from getErrorMsg(ret).
    if (ret.isSuccess() && ret.getContent().booleanValue()) {
      InviteActivity activity = presenter.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }
      activity.onInviteSuccess();
    } else {
      InviteActivity activity2 = presenter.getActivity();
      if (activity2 == null) {
        Intrinsics.throwNpe();
      }
      activity2.onInviteFailure(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onError(@NotNull Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    InviteActivity activity = presenter.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }
    activity.onInviteFailure(presenter.getErrorMsg(throwable));
  }
}
