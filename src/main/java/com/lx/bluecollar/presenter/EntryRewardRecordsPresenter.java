/*
 * Loads paged entry-reward records for EntryRewardRecordsActivity. loadRecords builds the request
 * from the ApiClient tied to the activity's Application and runs it on the IO scheduler. It
 * delivers the result on the main thread to an EntryRewardRecordsCallback and registers the
 * subscription, so detach can clear it together with the activity reference.
 */
package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.EntryRewardRecordInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.EntryRewardRecordsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EntryRewardRecordsPresenter extends BasePresenter {

   /**
    * Null before setActivity and after detach; both loadRecords and the callback need it set.
    */
   @Nullable
   private EntryRewardRecordsActivity activity;

   public EntryRewardRecordsPresenter(@Nullable EntryRewardRecordsActivity activity) {
      this.activity = activity;
   }

   public final void setActivity(@Nullable EntryRewardRecordsActivity activity) {
      this.activity = activity;
   }

   @Nullable
   public final EntryRewardRecordsActivity getActivity() {
      return this.activity;
   }

   @Override
   public void detach() {
      this.activity = null;
      this.clearSubscriptions();
   }

   /**
    * The page value is sent unchanged with a size of 20: loadRecords(3) sends page 3 and size 20,
    * and nothing here checks the page value.
    */
   public final void loadRecords(int page) {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      // Without an attached activity this throws a NullPointerException before any request is
      // made.
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         // 20 records per page
         rx.Observable<BaseResponseInfo<ArrayList<EntryRewardRecordInfo>>> request = companion.initialize(application).getApiManager().getEntryRewardRecords(page, 20);
         // subscribeOn runs the network call on the IO scheduler; observeOn then hands the result
         // to the Android main thread, where the callback updates the screen.
         rx.Observable<BaseResponseInfo<ArrayList<EntryRewardRecordInfo>>> subscribed = request.subscribeOn(rx.schedulers.Schedulers.io());
         rx.Observable<BaseResponseInfo<ArrayList<EntryRewardRecordInfo>>> observed = subscribed.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
         // The activity is read again for the callback, which also takes the presenter so it can
         // re-read the activity when the result arrives.
         EntryRewardRecordsActivity target = this.activity;
         if(target != null) {
            this.addSubscription(observed.subscribe(new EntryRewardRecordsCallback(this, target, false)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }
}
