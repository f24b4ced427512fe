/*
 * Loads the interview times for a position at one place and sends a reservation for a
 * ReserveAddrListActivity. loadAddresses delivers its list through ReserveAddrSubscriber, and
 * reserve delivers its result through PositionReserveSubscriber. Both run the request on the IO
 * scheduler, deliver on the main thread and register the subscription with addSubscription. The
 * activity must be attached before either call, and onDestroy clears it and then calls
 * unsubscribe().
 */
package com.lx.bluecollar.presenter.user;

import android.app.Activity;

import com.lx.bluecollar.bean.position.PositionReserveRetInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.position.ReserveAddrListActivity;

import com.lx.bluecollar.presenter.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReserveAddrPresenter extends BasePresenter {

    @Nullable
    private ReserveAddrListActivity activity;

    public ReserveAddrPresenter(@Nullable ReserveAddrListActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable ReserveAddrListActivity reserveAddrListActivity) {
       this.activity = reserveAddrListActivity;
    }

    @Nullable
    public final ReserveAddrListActivity getActivity() {
       return activity;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        unsubscribe();
    }

    public final void loadAddresses(@NotNull String positionId, @NotNull String placeName) {
        // Checked before the API client is reached, because the activity supplies the Application;
        // a missing activity throws NullPointerException and no request starts.
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Observable<BaseResponseInfo<List<Long>>> task = ApiClient.Companion.initialize(activity.getApplication())
                .getApiManager().getReserveAddresses(positionId, placeName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subscriber takes the activity too, so the field is read and checked once more before
        // subscribing.
        ReserveAddrListActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        addSubscription(task.subscribe(new ReserveAddrSubscriber(this, activity2)));
    }

    /**
     * positionId and placeName are sent with reserveTime unchanged; nothing here checks that the
     * time is one of those loadAddresses returned.
     */
    public final void reserve(@NotNull String positionId, @NotNull String placeName, long reserveTime) {
        Activity activity = this.activity;
        if (activity == null) {
            throw new NullPointerException();
        }
        Observable<BaseResponseInfo<PositionReserveRetInfo>> task = ApiClient.Companion.initialize(activity.getApplication())
                .getApiManager().reservePosition(positionId, placeName, reserveTime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ReserveAddrListActivity activity2 = this.activity;
        if (activity2 == null) {
            throw new NullPointerException();
        }
        addSubscription(task.subscribe(new PositionReserveSubscriber(this, activity2)));
    }
}
