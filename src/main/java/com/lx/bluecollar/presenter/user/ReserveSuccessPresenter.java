/*
 * Fetches the user's agent information for a ReserveSuccessActivity and hands the answer to
 * ReserveUserSubscriber. The request runs on the IO scheduler with callbacks on the main thread,
 * and its subscription goes through addSubscription. onDestroy clears the activity before calling
 * unsubscribe().
 */
package com.lx.bluecollar.presenter.user;

import android.app.Activity;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.ReserveSuccessActivity;

import com.lx.bluecollar.presenter.BasePresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.jetbrains.annotations.Nullable;

public final class ReserveSuccessPresenter extends BasePresenter {

    @Nullable
    private ReserveSuccessActivity activity;

    public ReserveSuccessPresenter(@Nullable ReserveSuccessActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable ReserveSuccessActivity reserveSuccessActivity) {
       this.activity = reserveSuccessActivity;
    }

    @Nullable
    public final ReserveSuccessActivity getActivity() {
       return activity;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        unsubscribe();
    }

    @Override
    public void loadUserAgent() {
        // A null activity, as after onDestroy, throws NullPointerException before the API client
        // is reached.
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Observable<BaseResponseInfo<UserAgentInfo>> task = ApiClient.Companion.initialize(activity.getApplication())
                .getApiManager().getAgentInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ReserveSuccessActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        // The same activity, re-read and checked, becomes the subscriber's base activity. false is
        // passed as showLoading, which ReserveUserSubscriber hands to its base class unchanged.
        addSubscription(task.subscribe(new ReserveUserSubscriber(this, activity2, false)));
    }
}
