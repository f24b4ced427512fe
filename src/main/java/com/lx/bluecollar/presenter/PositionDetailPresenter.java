/*
 * Drives the position-detail screen's network work: loading a job by id or by number, checking and
 * submitting applications, and collecting jobs. It also fetches share info, danmaku lists, the
 * user agent and reserve addresses. Every request method follows one pattern: get the ApiService
 * from ApiClient with the attached activity's Application, subscribe on Schedulers.io(), and
 * observe on the Android main thread. It then registers, through addSubscription, a callback
 * object built with this presenter and the activity. The callbacks read the activity back through
 * getActivity, so the presenter must stay attached until results arrive. detachView clears it and
 * unsubscribes.
 */
package com.lx.bluecollar.presenter;

import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.bean.common.DanmakuInfo;
import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.position.JobApplyRetInfo;
import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.net.ApiService;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public final class PositionDetailPresenter extends BasePresenter {

  /**
   * Null until set by the constructor or setActivity, and null again after detachView. Every
   * request method dereferences it to reach the Application.
   */
  @Nullable
  private PositionDetailActivity activity;

  public PositionDetailPresenter(@Nullable PositionDetailActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable PositionDetailActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final PositionDetailActivity getActivity() {
    return activity;
  }

  /**
   * 根据职位编号获取职位信息
   *
   * @param number 职位编号
   */
  public final void loadJobDetailByNumber(@NotNull String number) {
    // Looks the job up by its position number rather than its id. The result goes to
    // PositionJobDetailV2Callback, not the callback used by loadJobDetail.
    Observable<BaseResponseInfo<JobDetailInfo>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getJobDetailByNumber(number).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionJobDetailV2Callback(this, activity))
    );
  }

  /**
   * 检查该职位是否已投递简历申请
   *
   * @param jobId 职位ID
   */
  public final void checkJobApplied(@NotNull String jobId) {
    // The Boolean answer is handled by PositionBooleanCallback.
    Observable<BaseResponseInfo<Boolean>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .checkJobApplied(jobId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionBooleanCallback(this, activity))
    );
  }

  /**
   * 申请职位（投递简历）
   *
   * @param positionId 职位ID
   */
  public final void applyForJob(@NotNull String positionId) {
    // The JobApplyRetInfo result is handled by JobApplyCallback.
    Observable<BaseResponseInfo<JobApplyRetInfo>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .applyJob(positionId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new JobApplyCallback(this, activity))
    );
  }

  /**
   * 收藏/取消收藏职位
   *
   * @param jobId 职位ID
   */
  public final void collectJob(@NotNull String jobId) {
    // jobId is the only argument sent; the Boolean result goes to PositionFavoriteCallback.
    Observable<BaseResponseInfo<Boolean>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .collectJob(jobId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionFavoriteCallback(this, activity))
    );
  }

  /**
   * 分享职位
   *
   * @param jobId 职位ID
   */
  public final void loadShareInfo(@NotNull String jobId) {
    // The ShareInfo result goes to PositionShareCallback.
    Observable<BaseResponseInfo<ShareInfo>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getShareInfo(jobId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionShareCallback(this, activity))
    );
  }

  @Override
  public void detachView() {
    // Nulls the activity before unsubscribing, so callbacks arriving afterwards see no activity.
    this.activity = null;
    unsubscribe();
  }

  /**
   * 获取指定职位弹幕
   *
   * @param jobId 职位ID
   */
  public final void loadDanmakus(@NotNull String jobId) {
    // The list of DanmakuInfo goes to PositionDanmakuCallback.
    Observable<BaseResponseInfo<ArrayList<DanmakuInfo>>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getDanmakus(jobId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionDanmakuCallback(this, activity))
    );
  }

  /**
   * 获取职位信息
   */
  public static /* synthetic */ void loadJobDetail(PositionDetailPresenter positionDetailPresenter,
      String str, String str2, int i, Object obj) {
    // Bit 2 of i marks applyTime as omitted, in which case it becomes null; obj is not used. For
    // example, i = 2 with str2 = "x" still calls loadJobDetail(str, null), while i = 0 keeps "x".
    if ((i & 2) != 0) {
      str2 = null;
    }
    positionDetailPresenter.loadJobDetail(str, str2);
  }

  public final void loadJobDetail(@NotNull String jobId, @Nullable String applyTime) {
    // Throws right away on a null jobId, before any request is built.
    Intrinsics.checkParameterIsNotNull(jobId, "jobId");
    ApiService apiManager = ApiClient.Companion.initialize(activity.getApplication()).getApiManager();
    Observable<BaseResponseInfo<JobDetailInfo>> request;
    // Chooses between two getJobDetail overloads. When StringUtils.isEmpty(applyTime) holds, only
    // jobId is sent; otherwise applyTime is sent as well. Both branches yield the same response
    // type and feed PositionJobDetailCallback.
    if (StringUtils.isEmpty(applyTime)) {
      request = apiManager.getJobDetail(jobId);
      // Throws if the ApiService hands back null instead of an Observable; the same check follows
      // in the other branch.
      Intrinsics.checkExpressionValueIsNotNull(request, "apiManager.getJobDetail(jobId)");
    } else {
      request = apiManager.getJobDetail(jobId, applyTime);
      Intrinsics.checkExpressionValueIsNotNull(request, "apiManager.getJobDetail(jobId,applyTime)");
    }
    Observable o = request.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionJobDetailCallback(this, activity))
    );
  }

  @Override
  public void loadUserAgent() {
    Observable<BaseResponseInfo<UserAgentInfo>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getUserAgent().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new PositionUserAgentCallback(this, activity))
    );
  }

  /**
   * 获取到住址接口
   *
   * @param positionId 职位ID
   */
  public final void loadReserveAddresses(@NotNull String positionId) {
    // positionId is sent unchanged; the ArrayList of ReserveAddrInfo goes to
    // ReserveAddressCallback.
    Observable<BaseResponseInfo<ArrayList<ReserveAddrInfo>>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getReserveAddresses(positionId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new ReserveAddressCallback(this, activity))
    );
  }

}
