/*
 * Serves MyReservationActivity with two server calls: loading a page of reservations and
 * cancelling a reservation by id. Each call reads the attached activity, initializes ApiClient
 * from its Application and registers the subscription so detach() can cancel it. Results go to
 * ReservationListSubscriber and ReservationCancelSubscriber, which look the activity up again
 * through getActivity when they run. Both calls need an attached activity and throw otherwise.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.MyReservationActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我预约的工作Presenter
 */
public final class MyReservationPresenter extends BasePresenter {
    @Nullable
    private MyReservationActivity activity;

    public MyReservationPresenter(@Nullable MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    public final void setActivity(@Nullable MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Nullable
    public final MyReservationActivity getActivity() {
        return this.activity;
    }

    /**
     * 取消预约
     *
     * @param id 预约订单ID
     */
    public final void cancelReservation(@NotNull String id) {
        // A null id fails here, before the activity check.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        ApiClient.Companion companion = ApiClient.Companion;
        MyReservationActivity myReservationActivity = this.activity;
        if (myReservationActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = myReservationActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
        // The id is sent unchanged. On success ReservationCancelSubscriber calls the activity's
        // initRecyclerView; on failure it calls onCancelResult.
        addSubscription(companion.initialize(application)
                .getApiManager()
                .cancelReservation(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReservationCancelSubscriber(this, myReservationActivity)));
    }

    /**
     * Once the activity is cleared, both request methods throw until setActivity is called again.
     */
    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }

    /**
     * 加载预约职位列表
     *
     * @param page 页码
     */
    public final void loadReservations(int page) {
        ApiClient.Companion companion = ApiClient.Companion;
        MyReservationActivity myReservationActivity = this.activity;
        if (myReservationActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = myReservationActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
        // Requests the given page with the fixed value 20 as second argument; for example,
        // loadReservations(1) sends getReservations(1, 20). The list subscriber is built with
        // showLoading false.
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getReservations(page, 20)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReservationListSubscriber(this,
                        myReservationActivity, false)));
    }
}
