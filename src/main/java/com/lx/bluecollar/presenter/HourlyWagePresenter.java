/*
 * Loads hourly wage detail pages for MyHourlyWageActivity. loadHourWageDetails takes the
 * Application from the attached activity to initialize ApiClient, requests one page and hands the
 * response to HourWageDetailListCallback. The subscription is registered so that detach(), which
 * also drops the activity, can cancel it.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.MyHourlyWageActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * 钟点工资明细界面Presenter
 */
public final class HourlyWagePresenter extends BasePresenter {
    @Nullable
    private MyHourlyWageActivity activity;

    public HourlyWagePresenter(@Nullable MyHourlyWageActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable MyHourlyWageActivity myHourlyWageActivity) {
        this.activity = myHourlyWageActivity;
    }

    @Nullable
    public final MyHourlyWageActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }

    /**
     * page is sent unchanged together with the fixed value 20, and no range check is done here.
     * For example, loadHourWageDetails(2) requests getHourWageDetails(2, 20).
     */
    public final void loadHourWageDetails(int page) {
        ApiClient.Companion companion = ApiClient.Companion;
        MyHourlyWageActivity myHourlyWageActivity = this.activity;
        // Throws if the presenter is detached, before any request is built.
        if (myHourlyWageActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = myHourlyWageActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getHourWageDetails(page, 20)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HourWageDetailListCallback(this, myHourlyWageActivity, false)));
    }
}
