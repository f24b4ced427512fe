/*
 * Runs the two requests of the real-name identity screen: uploading files and submitting the
 * identity form. The activity is set by attach, which casts the given Context. The callbacks read
 * it through the static getActivity accessor, and detach clears it with the subscriptions. Both
 * requests use the ApiClient of the activity's Application, run on the IO scheduler, report on the
 * main thread and are registered with the presenter.
 */
package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lx.bluecollar.bean.common.FileInfo;
import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.RealNameIdentityInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.user.RealNameIdentityActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RealNameIdentityPresenter extends BasePresenter {

   /**
    * Null until attach runs and again after detach; uploadFiles and submitInfo throw a
    * NullPointerException while it is null.
    */
   private RealNameIdentityActivity activity;


   // Static access to the private activity field for the callbacks of this presenter.
   @Nullable
   public static final RealNameIdentityActivity getActivity(RealNameIdentityPresenter presenter) {
      return presenter.activity;
   }

   /**
    * Lets code outside the instance replace the activity directly, skipping the cast in attach.
    */
   public static final void setActivity(RealNameIdentityPresenter presenter, @Nullable RealNameIdentityActivity activity) {
      presenter.activity = activity;
   }

   /**
    * context must be a RealNameIdentityActivity, or the cast throws a ClassCastException; a null
    * context fails the parameter check first.
    */
   public void attach(@NotNull Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.activity = (RealNameIdentityActivity)context;
   }

   @Override
   public void detach() {
      this.activity = null;
      this.clearSubscriptions();
   }

   /**
    * Uploads list through uploadFiles; UploadFilesCallback hands the results to
    * handleUploadResults or shows a warning.
    */
   public final void uploadFiles(@NotNull ArrayList<FileInfo> list) {
      Intrinsics.checkParameterIsNotNull(list, "list");
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         rx.Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> request = apiService.uploadFiles(list);
         rx.Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> observed = request.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
         // subscribeOn comes after observeOn here. In RxJava that still runs the subscription, and
         // so the request, on the IO scheduler, while observeOn keeps delivery on the main thread.
         rx.Observable<BaseResponseInfo<ArrayList<UploadFileResponseData>>> subscribed = observed.subscribeOn(rx.schedulers.Schedulers.io());
         RealNameIdentityActivity target = this.activity;
         if(target == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            this.addSubscription(subscribed.subscribe(new UploadFilesCallback(this, target)));
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Submits the identity form; the Boolean result goes to RealNameSubscriber, which receives this
    * presenter and the activity.
    */
   public final void submitInfo(@NotNull RealNameIdentityInfo info) {
      Intrinsics.checkParameterIsNotNull(info, "info");
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         rx.Observable<BaseResponseInfo<Boolean>> request = apiService.submitRealNameIdentity(info);
         rx.Observable<BaseResponseInfo<Boolean>> observed = request.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
         // Same scheduler order as uploadFiles, with the same effect: the request runs on IO and
         // the result arrives on the main thread.
         rx.Observable<BaseResponseInfo<Boolean>> subscribed = observed.subscribeOn(rx.schedulers.Schedulers.io());
         RealNameIdentityActivity target = this.activity;
         if(target == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            this.addSubscription(subscribed.subscribe(new RealNameSubscriber(this, target)));
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }
}
