/*
 * Feeds one page of entry-reward records from EntryRewardRecordsPresenter.loadRecords into the
 * list screen. A successful response gives its record list to onDataListGetSuccess. An
 * unsuccessful response and a thrown error both give a message to onDataListGetFailure. The
 * activity is fetched from the presenter on each result and typed as BaseListActivity, so only the
 * generic list callbacks are used.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.EntryRewardRecordInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EntryRewardRecordsCallback extends BaseSubscriber<ArrayList<EntryRewardRecordInfo>> {

   final EntryRewardRecordsPresenter presenter;

   /**
    * showLoading goes to BaseSubscriber; loadRecords creates this callback with false.
    */
   EntryRewardRecordsCallback(EntryRewardRecordsPresenter presenter, BaseActivity activity, boolean showLoading) {
      super(activity, showLoading);
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(@NotNull BaseResponseInfo<ArrayList<EntryRewardRecordInfo>> ret) {
      Intrinsics.checkParameterIsNotNull(ret, "ret");
      BaseListActivity activity;
      // The isSuccess flag, not the mere arrival of a response, decides whether the records are
      // shown.
      if(ret.isSuccess()) {
         activity = this.presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            ArrayList<EntryRewardRecordInfo> records = ret.getContent();
            activity.onDataListGetSuccess(records);
         }
      } else {
         activity = this.presenter.getActivity();
         if(activity == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            String msg = this.presenter.getErrorMsg(ret);
            // Throws if getErrorMsg returned null, so on this path the failure callback never
            // receives a null message.
            Intrinsics.checkExpressionValueIsNotNull(msg, "getErrorMsg(ret)");
            activity.onDataListGetFailure(msg);
         }
      }
   }

   @Override
   public void onError(@NotNull Throwable throwable) {
      Intrinsics.checkParameterIsNotNull(throwable, "throwable");
      BaseListActivity activity = this.presenter.getActivity();
      if(activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         // Transport errors take the same failure path as server failures.
         String msg = this.presenter.getErrorMsg(throwable);
         Intrinsics.checkExpressionValueIsNotNull(msg, "getErrorMsg(throwable)");
         activity.onDataListGetFailure(msg);
      }
   }
}
