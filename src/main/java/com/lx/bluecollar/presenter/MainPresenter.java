package com.lx.bluecollar.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lx.bluecollar.bean.common.AdConfigInfo;
import com.lx.bluecollar.bean.common.BannerInfo;
import com.lx.bluecollar.bean.common.CityInfo;
import com.lx.bluecollar.bean.common.MsgSummaryData;
import com.lx.bluecollar.bean.common.PlatformConfigInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.MainActivity;
import com.lx.bluecollar.presenter.BasePresenter;
import com.lx.bluecollar.util.PermissionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for MainActivity. It starts the login check, ad config, cities, launch ad, message
 * summary and platform config requests, and downloads the ad image. Every request needs the
 * activity to be set.
 */
public final class MainPresenter extends BasePresenter {

   @Nullable
   private MainActivity activity;

   public MainPresenter(@Nullable MainActivity activity) {
      this.activity = activity;
   }

   public final void setActivity(@Nullable MainActivity activity) {
      this.activity = activity;
   }

   public final void checkLogin() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         // The response is typed as Object, so only CodeRequestSubscriber interprets it.
         k.na<BaseResponseInfo<Object>> request = companion.initialize(application).getApiManager().checkLogin().d(k.h.c_2.c()).a(rx.android.b.a_2.a());
         MainActivity target = this.activity;
         if(target != null) {
            this.addSubscription(request.a(new CodeRequestSubscriber(this, target, false)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   @Nullable
   public final MainActivity getActivity() {
      return this.activity;
   }

   public final void loadAdConfig() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         Map<String, String> params = new HashMap<>();
         // The current time in milliseconds is sent with every ad-config request, so no two
         // requests carry the same parameters.
         params.put("date", String.valueOf(System.currentTimeMillis()));
         com.channey.utils.l prefs = com.channey.utils.l.b;
         MainActivity context = this.activity;
         if(context == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         // The user id is read from stored preferences under "user_id", using the activity as the
         // context.
         String userId = prefs.c(context, "user_id");
         // userId is added only when this check passes, so the request is sent with just "date"
         // when the id is missing.
         if(com.channey.utils.n.m.s(userId)) {
            params.put("userId", userId);
         }

         k.na<BaseResponseInfo<AdConfigInfo>> request = apiService.getAdConfigs(params).d(k.h.c_2.c()).a(rx.android.b.a_2.a());
         MainActivity target = this.activity;
         if(target == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            this.addSubscription(request.a(new AdConfigCallback(this, target)));
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final void loadCities() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         k.na<BaseResponseInfo<ArrayList<CityInfo>>> request = apiService.getCities();
         k.na<BaseResponseInfo<ArrayList<CityInfo>>> subscribed = request.d(k.h.c_2.c());
         k.na<BaseResponseInfo<ArrayList<CityInfo>>> observed = subscribed.a(rx.android.b.a_2.a());
         MainActivity target = this.activity;
         if(target != null) {
            this.addSubscription(observed.a(new CityListCallback(this, target)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final void loadBanners() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         // The launch ad and platform configs use getStaticApiManager, while the other calls use
         // getApiManager.
         ApiService apiService = companion.initialize(application).getStaticApiManager();
         // The timestamp argument makes each launch-ad request different.
         k.na<BannerInfo> request = apiService.getLaunchAd(System.currentTimeMillis());
         k.na<BannerInfo> subscribed = request.d(k.h.c_2.c());
         k.na<BannerInfo> observed = subscribed.a(rx.android.b.a_2.a());
         // Unlike the other methods, this one does not check the field again. A null activity here
         // goes to the BannerCallback constructor as is.
         MainActivity target = this.activity;
         this.addSubscription(observed.a(new BannerCallback(this, target, false)));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final void loadMsgSummary() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getApiManager();
         k.na<BaseResponseInfo<MsgSummaryData>> request = apiService.getMsgSummary();
         k.na<BaseResponseInfo<MsgSummaryData>> subscribed = request.d(k.h.c_2.c());
         k.na<BaseResponseInfo<MsgSummaryData>> observed = subscribed.a(rx.android.b.a_2.a());
         MainActivity target = this.activity;
         if(target != null) {
            addSubscription(observed.a(new MsgSummaryCallback(this, target, false)));
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   public final void loadPlatformConfig() {
      ApiClient.Companion companion = ApiClient.Companion;
      Activity current = this.activity;
      if(current != null) {
         Application application = current.getApplication();
         Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
         ApiService apiService = companion.initialize(application).getStaticApiManager();
         k.na<PlatformConfigInfo> request = apiService.getPlatformConfigs();
         k.na<PlatformConfigInfo> subscribed = request.d(k.h.c_2.c());
         k.na<PlatformConfigInfo> observed = subscribed.a(rx.android.b.a_2.a());
         // The activity is passed without a null check, as in loadBanners.
         PlatformConfigCallback callback = new PlatformConfigCallback(this, this.activity);
         addSubscription(observed.a(callback));
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   @Override
   public void detach() {
      // Clearing the activity before the subscriptions makes late callbacks fail on null rather
      // than reach a destroyed activity.
      this.activity = null;
      this.clearSubscriptions();
   }

   /**
    * Runs without a network presenter subscription, so detach() does not cancel this download.
    */
   public final void downloadAd(@NotNull Context context, @NotNull String url) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(url, "url");
      String dir = PermissionUtils.getDownloadDir(context);
      // The file is saved as "ad.png" in the download directory, so each download replaces the
      // last one. The numeric and boolean settings are passed to the download library.
      new com.liulishuo.okdownload.i_2.a_2(url, dir, "ad.png").c(30).b(false).a().a(new DownloadProgressListener(context));
   }
}
