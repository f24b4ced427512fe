/*
 * Drives the requests of MainActivity: login check, ad configuration, city list, launch ad,
 * message summary, platform configuration, and the ad image download. Every request method except
 * downloadAd builds an ApiService from the ApiClient bound to the activity's Application. Each
 * subscribes on the IO scheduler, observes on the main thread and registers the subscription with
 * the presenter. Callbacks read the activity back through getActivity, so the activity field is
 * the state shared with them, and detach clears it along with the subscriptions.
 */
package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.channey.utils.SharedPreferenceUtils;
import com.channey.utils.StringUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.lx.bluecollar.bean.common.AdConfigInfo;
import com.lx.bluecollar.bean.common.BannerInfo;
import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.bean.common.MsgSummaryData;
import com.lx.bluecollar.bean.common.PlatformConfigInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.constant.PreferenceKeys;
import com.lx.bluecollar.page.DownloadListener;
import com.lx.bluecollar.presenter.BasePresenter;
import com.lx.bluecollar.util.PermissionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class MainPresenter extends BasePresenter {

   /**
    * Null until set through the constructor or setActivity, and again after detach. checkLogin and
    * every load method require it, and the callbacks read it when results arrive.
    */
   @Nullable
   private MainActivity activity;

   public MainPresenter(@Nullable MainActivity activity) {
      this.activity = activity;
   }

   public final void setActivity(@Nullable MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Sends the login check; the result goes to CodeRequestSubscriber, built with this presenter,
    * the activity and false.
    */
   public final void checkLogin() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      // With no attached activity the method throws a NullPointerException and sends nothing; the
      // load methods below follow the same rule.
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         // subscribeOn moves the network call onto the IO scheduler, and observeOn brings the
         // result back to the Android main thread, where the callback may touch views.
         Observable<BaseResponseInfo<Object>> request = companion.initialize(application).getApiManager().checkLogin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         MainActivity target = this.activity;
         if(target != null) {
            this.addSubscription(request.subscribe(new CodeRequestSubscriber(this, target, false)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Callbacks call this when a result arrives; a null return makes them throw.
    */
   @Nullable
   public final MainActivity getActivity() {
      return this.activity;
   }

   /**
    * Requests ad configs with a query map. The key date always holds the current time in
    * milliseconds, and userId is added only when a non-empty user id is stored.
    */
   public final void loadAdConfig() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         Map<String, String> params = new HashMap<>();
         // At 5000 ms with a stored id u1, the map is date="5000" and userId="u1"; an empty stored
         // id leaves only date.
         params.put("date", String.valueOf(System.currentTimeMillis()));
         MainActivity context = this.activity;
         if(context == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // The id is read from shared preferences under the key user_id, using the activity as the
         // Context.
         String userId = SharedPreferenceUtils.Companion.getString(context, "user_id");
         if(StringUtils.isNotEmpty(userId)) {
            params.put("userId", userId);
         }

         Observable<BaseResponseInfo<AdConfigInfo>> request = apiService.getAdConfigs(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         MainActivity target = this.activity;
         if(target == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            this.addSubscription(request.subscribe(new AdConfigCallback(this, target)));
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Requests the city list; CityListCallback sends it to onCitiesGetSuccess or shows a toast.
    */
   public final void loadCities() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         Observable<BaseResponseInfo<ArrayList<CityInfo>>> request = apiService.getCities();
         Observable<BaseResponseInfo<ArrayList<CityInfo>>> subscribed = request.subscribeOn(Schedulers.io());
         Observable<BaseResponseInfo<ArrayList<CityInfo>>> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
         MainActivity target = this.activity;
         if(target != null) {
            this.addSubscription(observed.subscribe(new CityListCallback(this, target)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Requests the launch ad from getStaticApiManager rather than getApiManager. It passes the
    * current time in milliseconds and hands the BannerInfo to BannerCallback with showLoading
    * false.
    */
   public final void loadBanners() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getStaticApiManager();
         Observable<BannerInfo> request = apiService.getLaunchAd(System.currentTimeMillis());
         Observable<BannerInfo> subscribed = request.subscribeOn(Schedulers.io());
         Observable<BannerInfo> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
         MainActivity target = this.activity;
         this.addSubscription(observed.subscribe(new BannerCallback(this, target, false)));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Requests the message summary; MsgSummaryCallback routes it to onSummaryGetSuccess or
    * onSummaryGetFailure.
    */
   public final void loadMsgSummary() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         Observable<BaseResponseInfo<MsgSummaryData>> request = apiService.getMsgSummary();
         Observable<BaseResponseInfo<MsgSummaryData>> subscribed = request.subscribeOn(Schedulers.io());
         Observable<BaseResponseInfo<MsgSummaryData>> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
         MainActivity target = this.activity;
         if(target != null) {
            addSubscription(observed.subscribe(new MsgSummaryCallback(this, target, false)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Requests platform configs from the static API manager. Through PlatformConfigCallback, the
    * PlatformConfigInfo result goes to onPlatformConfigsGetSuccess and errors go to
    * onPlatformConfigsGetFailure.
    */
   public final void loadPlatformConfig() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getStaticApiManager();
         Observable<PlatformConfigInfo> request = apiService.getPlatformConfigs();
         Observable<PlatformConfigInfo> subscribed = request.subscribeOn(Schedulers.io());
         Observable<PlatformConfigInfo> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
         PlatformConfigCallback callback = new PlatformConfigCallback(this, this.activity);
         addSubscription(observed.subscribe(callback));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   /**
    * Drops the activity and the registered subscriptions together. After this, checkLogin and
    * every load method throw until setActivity supplies a new activity.
    */
   @Override
   public void detach() {
      this.activity = null;
      this.clearSubscriptions();
   }

   /**
    * Downloads the ad image from url into the directory given by PermissionUtils.getDownloadDir,
    * under the fixed name ad.png. It uses neither the activity field nor addSubscription.
    */
   public final void downloadAd(@NotNull Context context, @NotNull String url) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(url, "url");
      String dir = PermissionUtils.getDownloadDir(context);
      // context must be a MainActivity, since it is cast for DownloadListener, which also receives
      // the AD_PATH preference key. Progress callbacks come at most every 30 ms, and
      // setPassIfAlreadyCompleted(false) downloads again even when a finished ad.png is present.
      new DownloadTask.Builder(url, dir, "ad.png").setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build().enqueue(new DownloadProgressListener(context, new DownloadListener((MainActivity) context, PreferenceKeys.AD_PATH)));
   }
}
