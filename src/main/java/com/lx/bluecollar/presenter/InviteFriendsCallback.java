/*
 * Delivers the result of RecommendFriendsPresenter.inviteContacts to RecommendFriendsActivity,
 * choosing between onRecommendSuccess and onRecommendFailure. The activity is taken from the
 * presenter when the result arrives, not kept from construction. A detached presenter therefore
 * leads to a NullPointerException.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.InviteFriendsResp;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.RecommendFriendsActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the invite result to RecommendFriendsActivity. On failure, the server or transport
 * message goes to onRecommendFailure.
 */
public final class InviteFriendsCallback extends BaseSubscriber<InviteFriendsResp> {

   final RecommendFriendsPresenter presenter;

   InviteFriendsCallback(RecommendFriendsPresenter presenter, BaseActivity activity) {
      // The activity is handed only to BaseSubscriber; the handlers below use the presenter's
      // reference.
      super(activity, false, 2, null);
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<InviteFriendsResp> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      RecommendFriendsActivity activity;
      // A response whose isSuccess is false is not a transport error. It still ends in the same
      // onRecommendFailure call, with the message taken from the response through getErrorMsg.
      if(ret.isSuccess()) {
         activity = presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         InviteFriendsResp content = ret.getContent();
         activity.onRecommendSuccess(content);
      } else {
         activity = presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         String msg = presenter.getErrorMsg(ret);
         activity.onRecommendFailure(msg);
      }

   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      RecommendFriendsActivity activity = presenter.getActivity();
      if(activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         // Transport errors go through the same failure route as server failures.
         String msg = presenter.getErrorMsg(throwable);
         activity.onRecommendFailure(msg);
      }
   }
}
