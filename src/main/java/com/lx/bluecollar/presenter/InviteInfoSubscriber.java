/*
 * Receives the invitation-info response that InvitePresenter.loadInvitationInfo subscribes with,
 * and routes it to the presenter's current InviteActivity. A successful response passes its
 * content to onInvitationInfoGetSuccess. A non-success response or a thrown error is turned into a
 * message by the presenter's getErrorMsg and passed to onInvitationInfoGetFailure. The activity is
 * read from the presenter when each callback runs, so the presenter must still hold one; with
 * null, Intrinsics.throwNpe raises a NullPointerException.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.InvitationInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.InviteActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class InviteInfoSubscriber extends BaseSubscriber<InvitationInfo> {

  final InvitePresenter presenter;

  /**
   * The activity and the loading flag go to BaseSubscriber. The presenter is kept so that results
   * are sent to whatever activity it holds when they arrive.
   */
  InviteInfoSubscriber(InvitePresenter presenter, BaseActivity activity, boolean isShowLoading) {
    super(activity, isShowLoading);
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(@NotNull BaseResponseInfo<InvitationInfo> ret) {
    Intrinsics.checkParameterIsNotNull(ret, "ret");
    if (ret.isSuccess()) {
      InviteActivity activity = presenter.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }
      activity.onInvitationInfoGetSuccess(ret.getContent());
    } else {
      InviteActivity activity2 = presenter.getActivity();
      if (activity2 == null) {
        Intrinsics.throwNpe();
      }
      activity2.onInvitationInfoGetFailure(presenter.getErrorMsg(ret));
    }
  }

  @Override
  public void onError(@NotNull Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    InviteActivity activity = presenter.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }
    activity.onInvitationInfoGetFailure(presenter.getErrorMsg(throwable));
  }
}
