/*
 * Loads pages of work records, and checks whether the current work experience is complete, for a
 * WorkRecordsActivity. Each call gets the ApiService from ApiClient using the activity's
 * Application, subscribes on the io scheduler and observes on the main thread. It registers the
 * subscription so that detachView can clear the activity and unsubscribe. Results go to
 * WorkRecordCallback and WorkExperienceUpdateCallback, each built with this presenter and the
 * activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.WorkRecordInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.activity.user.WorkRecordsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public final class MyWorkExperiencePresenter extends BasePresenter {

  @Nullable
  private WorkRecordsActivity activity;

  public MyWorkExperiencePresenter(@Nullable WorkRecordsActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable WorkRecordsActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final WorkRecordsActivity getActivity() {
    return activity;
  }

  /**
   * 加载简历数据
   */
  public final void loadWorkRecords(int page) {
    // page is passed through unchanged with a fixed page size of 20. For example, page 2 asks for
    // the second block of 20 records.
    Observable<BaseResponseInfo<ArrayList<WorkRecordInfo>>> o =
        ApiClient.Companion.initialize(activity.getApplication())
            .getApiManager()
            .getWorkRecords(page, 20).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new WorkRecordCallback(this, activity, false))
    );
  }

  /**
   * 请求当前工作简历是否已补充完整
   */
  public final void checkWorkExperience() {

    // Needs an attached activity, since its Application is read here. The Boolean answer is
    // handled by WorkExperienceUpdateCallback.
    Observable<BaseResponseInfo<Boolean>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager().checkWorkExperience()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    addSubscription(
        o.subscribe(new WorkExperienceUpdateCallback(this, activity))
    );
  }

  @Override
  public void detachView() {
    // The activity is nulled first so that late callbacks see no screen, then the registered
    // subscriptions are cancelled.
    this.activity = null;
    unsubscribe();
  }
}
