/*
 * Sends a list of contacts as an invitation request for RecommendFriendsActivity. inviteContacts
 * builds the call from the ApiClient of the activity's Application and runs it on the IO
 * scheduler. It delivers the result on the main thread to InviteFriendsCallback and registers the
 * subscription; detach clears both the activity and the subscriptions.
 */
package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;

import com.lx.bluecollar.bean.common.ContactSummaryInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.InviteFriendsResp;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.common.RecommendFriendsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RecommendFriendsPresenter extends BasePresenter {

   /**
    * Shared with InviteFriendsCallback through getActivity; null before one is supplied and after
    * detach.
    */
   @Nullable
   private RecommendFriendsActivity activity;

   public RecommendFriendsPresenter(@Nullable RecommendFriendsActivity activity) {
      this.activity = activity;
   }

   public final void setActivity(@Nullable RecommendFriendsActivity activity) {
      this.activity = activity;
   }

   @Nullable
   public final RecommendFriendsActivity getActivity() {
      return this.activity;
   }

   @Override
   public void detach() {
      this.activity = null;
      this.clearSubscriptions();
   }

   /**
    * list is sent unchanged: an empty list still makes a request, and a null list throws in the
    * parameter check.
    */
   public final void inviteContacts(@NotNull ArrayList<ContactSummaryInfo> list) {
      Intrinsics.checkParameterIsNotNull(list, "list");
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      // Without an attached activity, a NullPointerException is thrown and no request is sent.
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         Observable<BaseResponseInfo<InviteFriendsResp>> request = apiService.inviteFriends(list);
         Observable<BaseResponseInfo<InviteFriendsResp>> subscribed = request.subscribeOn(Schedulers.io());
         Observable<BaseResponseInfo<InviteFriendsResp>> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
         // The callback receives both this presenter and the activity: the activity for
         // BaseSubscriber, and the presenter for reading the activity again when the result
         // arrives.
         RecommendFriendsActivity target = this.activity;
         if(target != null) {
            this.addSubscription(observed.subscribe(new InviteFriendsCallback(this, target)));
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
