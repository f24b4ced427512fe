/*
 * Loads paged position lists and the zone banner for a PositionListActivity. Both requests take
 * the ApiService from ApiClient using the activity's Application, run on Schedulers.io(), are
 * observed on the main thread, and are registered with addSubscription. Results come back through
 * PositionListSubscriber and PositionBannerSubscriber, which look the activity up again through
 * getActivity. That is why detachView nulling the activity before unsubscribing matters to them.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.position.PositionListBannerResp;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.PositionListActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public final class PositionListPresenter extends BasePresenter {

  @Nullable
  private PositionListActivity activity;

  public PositionListPresenter(@Nullable PositionListActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable PositionListActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final PositionListActivity getActivity() {
    return activity;
  }

  @Override
  public void detachView() {
    this.activity = null;
    unsubscribe();
  }

  /**
   * 加载职位列表，未选城市时按城市ID "0" 查询
   *
   * @param pageNo 页号
   * @param type 类型
   */
  public final void loadPositions(int pageNo, @NotNull String type) {
    // The city id comes from the app's current city, or "0" when none is set. For example, pageNo
    // 3 with no city requests page 3, size 20, city "0" and the given type. getCurrentCityInfo is
    // called twice, so both calls must agree for the id branch to work.
    Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getPositions(pageNo, 20, (activity.getApp().getCurrentCityInfo() == null ?
            "0" : activity.getApp().getCurrentCityInfo().getId()), type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    // false is passed as isShowLoading, so no loading indicator is requested for list pages.
    addSubscription(
        o.subscribe(new PositionListSubscriber(this, activity, false))
    );
  }

  /**
   * 加载专区Banner
   */
  public final void loadBanner(@NotNull String type) {
    // type is sent unchanged to getPositionBanner. The response is handled by
    // PositionBannerSubscriber, again without a loading indicator.
    Observable<BaseResponseInfo<PositionListBannerResp>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getPositionBanner(type).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(o.subscribe(
        new PositionBannerSubscriber(this, activity, false)
    ));
  }
}
