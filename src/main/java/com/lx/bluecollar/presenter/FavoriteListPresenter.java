/*
 * Loads one page of the user's favorite jobs and routes the reply through FavoriteListSubscriber,
 * which reads the activity back through getActivity(). The request runs on the io scheduler and
 * its results arrive on the main thread. Each subscription is registered so that detach can clear
 * it after nulling the activity. loadFavorites needs an attached activity and throws otherwise.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.activity.user.FavoriteListActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class FavoriteListPresenter extends BasePresenter {
    @Override public void detach() {
        activity = null;
        clearSubscriptions();
    }

    public final void loadFavorites(int page) {
        if (null == activity) Intrinsics.throwNpe();
        // 20 items per page
        Observable<BaseResponseInfo<ArrayList<JobDetailInfo>>> observable = ApiClient.Companion.initialize(activity.getApplication()).getApiManager().getFavoriteList(page, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (null == activity) Intrinsics.throwNpe();
        // The false argument is the subscriber's refresh flag, so every load made here passes the
        // same value whatever the page number.
        addSubscription(observable.subscribe(new FavoriteListSubscriber(this, activity, false)));
    }
    @Nullable
    private FavoriteListActivity activity;
    public final void setActivity(@Nullable FavoriteListActivity  activity){
        this.activity=activity;
    }

    @Nullable
    public final FavoriteListActivity getActivity(){
        return activity;
    }
    public FavoriteListPresenter(@Nullable FavoriteListActivity  activity) {
        this.activity = activity;
    }
}
