/*
 * Requests a month's Daka records for one DakaRecordsActivity and hands the reply to
 * DakaRecordsCallback. loadDakaRecords builds the ApiClient request, runs it on the io scheduler,
 * delivers it on the Android main thread and registers the subscription with the base presenter.
 * detach drops the activity and clears those subscriptions. The activity field is shared state:
 * every load needs it non-null, and the callback is given both this presenter and the activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.weeklysalary.DakaRecordInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.weeklysalay.DakaRecordsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DakaRecordsPresenter extends BasePresenter {
    @Override public void detach() {
        this.activity = null;
        clearSubscriptions();
    }

    public final void loadDakaRecords(@NotNull String month) {
        // Throws a NullPointerException when no activity is attached, for example after detach,
        // before any request is built.
        if (null == activity) Intrinsics.throwNpe();
        Observable<BaseResponseInfo<Map<String, ArrayList<DakaRecordInfo>>>> observable = ApiClient.Companion.initialize(activity.getApplication()).getApiManager().getDakaRecords(month).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (null == activity) Intrinsics.throwNpe();
        addSubscription(observable.subscribe(new DakaRecordsCallback(this, activity)));
    }

    @Nullable
    private DakaRecordsActivity activity;
    public final void setActivity(@Nullable DakaRecordsActivity  dakaRecordsActivity){
        activity=dakaRecordsActivity;
    }
    @Nullable
    public final DakaRecordsActivity getActivity(){
       return activity;
    }
    public DakaRecordsPresenter(@Nullable DakaRecordsActivity activity) {
        this.activity = activity;
    }
}
