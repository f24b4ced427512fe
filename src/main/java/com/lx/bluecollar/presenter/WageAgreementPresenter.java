/*
 * Signs an agreement of the given contract type for WageAgreementActivity and passes the Boolean
 * reply to WageAgreementSubscriber, which reads the activity back through getActivity(). The
 * request runs on the io scheduler and reports on the main thread. detach nulls the activity and
 * clears registered subscriptions, after which requestAgreement throws until setActivity is
 * called.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.weeklysalay.WageAgreementActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WageAgreementPresenter extends BasePresenter {
    @Override public void detach() {
        activity = null;
        clearSubscriptions();
    }

    public final void requestAgreement(@NotNull String contractType) {
        if (null == activity) Intrinsics.throwNpe();
        // contractType goes to signAgreement unchanged, and the Application comes from the
        // activity checked just above.
        Observable<BaseResponseInfo<Boolean>> observable = ApiClient.Companion.initialize(activity.getApplication()).getApiManager().signAgreement(contractType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (null == activity) Intrinsics.throwNpe();
        // The subscription is kept so detach() can cancel it through clearSubscriptions().
        addSubscription(observable.subscribe(new WageAgreementSubscriber(this, activity)));
    }
    @Nullable
    private WageAgreementActivity activity;
    public WageAgreementPresenter(@Nullable WageAgreementActivity  activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable WageAgreementActivity  activity){
        this.activity=activity;
    }

    @Nullable
    public final WageAgreementActivity getActivity(){
        return activity;
    }
}
