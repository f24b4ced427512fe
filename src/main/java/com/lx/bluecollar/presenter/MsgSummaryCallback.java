/*
 * Passes the message-summary result of MainPresenter.loadMsgSummary to MainActivity. A response
 * flagged successful gives its MsgSummaryData to onSummaryGetSuccess. A failed response and a
 * thrown error both send the presenter's message to onSummaryGetFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.MsgSummaryData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.MainActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class MsgSummaryCallback extends BaseSubscriber<MsgSummaryData> {

   final MainPresenter presenter;

   /**
    * loadMsgSummary passes false for showLoading.
    */
   MsgSummaryCallback(MainPresenter presenter, BaseActivity activity, boolean showLoading) {
      super(activity, showLoading);
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<MsgSummaryData> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      MainActivity activity;
      // The success flag of the wrapper decides the branch; the content of a failed response is
      // never read.
      if(ret.isSuccess()) {
         activity = presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            MsgSummaryData content = ret.getContent();
            activity.onSummaryGetSuccess(content);
         }
      } else {
         activity = presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            String msg = presenter.getErrorMsg(ret);
            activity.onSummaryGetFailure(msg);
         }
      }
   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      // If detach has cleared the presenter's activity, this throws a NullPointerException instead
      // of reporting the error.
      MainActivity activity = presenter.getActivity();
      if(activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = presenter.getErrorMsg(throwable);
         activity.onSummaryGetFailure(msg);
      }
   }
}
