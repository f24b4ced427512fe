/*
 * Reports the bank-card list request of SalaryCardPresenter to SalaryCardActivity. A response
 * flagged successful passes its card list to onBankCardsGetSuccess. A response not flagged
 * successful, and a thrown error, both end in onBankCardsGetFailure with text from the presenter's
 * getErrorMsg overloads, so the activity has one failure path for both.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BankCardListCallback extends BaseSubscriber<ArrayList<BankCardInfo>> {

   final SalaryCardPresenter presenter;

   BankCardListCallback(SalaryCardPresenter presenter, BaseActivity activity) {
      super(activity, false, 2, null);
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<ArrayList<BankCardInfo>> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      SalaryCardActivity activity;
      // The isSuccess flag decides the branch; the content of a failed response is not read.
      if(ret.isSuccess()) {
         activity = this.presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         activity.onBankCardsGetSuccess(ret.getContent());
      } else {
         activity = this.presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         String msg = this.presenter.getErrorMsg(ret);
         activity.onBankCardsGetFailure(msg);
      }

   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      // The activity is looked up again at error time. If the presenter was detached it is null,
      // and a NullPointerException is thrown instead of reporting the failure.
      SalaryCardActivity activity = this.presenter.getActivity();
      if(activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         String msg = this.presenter.getErrorMsg(throwable);
         activity.onBankCardsGetFailure(msg);
      }
   }
}
