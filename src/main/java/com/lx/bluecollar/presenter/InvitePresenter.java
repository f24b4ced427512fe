/*
 * Issues the two invite-screen network calls, fetching invitation info and submitting an invite,
 * and delivers their results to an InviteActivity through InviteInfoSubscriber and
 * InviteResultSubscriber. Each request gets the ApiService from ApiClient using the activity's
 * Application, runs on Schedulers.io(), and is observed on the Android main thread. Its
 * subscription is then registered with addSubscription. Both load methods dereference activity, so
 * they must be called while an activity is attached. detachView clears it and calls unsubscribe.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.InvitationInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.InviteActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class InvitePresenter extends BasePresenter {

  /**
   * Shared with the subscribers, which read it back through getActivity when results arrive. It is
   * null after detachView.
   */
  @Nullable
  private InviteActivity activity;

  public InvitePresenter(@Nullable InviteActivity activity) {
    this.activity = activity;
  }

  public final void setActivity(@Nullable InviteActivity activity) {
    this.activity = activity;
  }

  @Nullable
  public final InviteActivity getActivity() {
    return activity;
  }

  /**
   * 获取邀请信息
   */
  public final void loadInvitationInfo() {
    Observable<BaseResponseInfo<InvitationInfo>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .getInvitationInfo().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(o.subscribe(
        new InviteInfoSubscriber(this, activity, false)
    ));
  }

  @Override
  public void detachView() {
    // The activity is cleared before unsubscribe, so any callback that still reaches a subscriber
    // finds null rather than a stale screen.
    this.activity = null;
    unsubscribe();
  }

  /**
   * 提交邀请
   *
   * @param name 邀请人
   * @param number 手机号
   */
  public final void invite(@NotNull String name, @NotNull String number) {
    Observable<BaseResponseInfo<Boolean>> o = ApiClient.Companion
        .initialize(activity.getApplication()).getApiManager()
        .invite(name, number).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    addSubscription(
        o.subscribe(new InviteResultSubscriber(this, activity))
    );
  }
}
