/*
 * Connects a UserInfoActivity to a verification request. checkVerification builds the call through
 * ApiClient with the activity's Application, runs it on the io scheduler and observes it on the
 * Android main thread. It then subscribes a UserInfoSwitchCallback, which reads the activity back
 * through getActivity. onDetach clears the activity and unsubscribes, so checkVerification needs
 * an activity that is set and throws if called after onDetach.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.UserInfoActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UserInfoPresenter extends BasePresenter {
    @Nullable
    private UserInfoActivity activity;

    public final void setActivity(@Nullable UserInfoActivity activity) {
        this.activity = activity;
    }

    public UserInfoPresenter(@Nullable UserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void checkVerification() {
        ApiClient.Companion apiClient = ApiClient.Companion;
        UserInfoActivity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        Application application = currentActivity.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
        Observable<BaseResponseInfo<Boolean>> observable = apiClient.initialize(application).getApiManager().checkVerification().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }

        // Adding the subscription lets onDetach's unsubscribe cancel a reply that is still
        // pending.
        this.addSubscription(observable.subscribe(new UserInfoSwitchCallback(this, currentActivity)));
    }

    @Nullable
    public final UserInfoActivity getActivity() {
        return this.activity;
    }

    public void onDetach() {
        this.activity = null;
        this.unsubscribe();
    }
}
