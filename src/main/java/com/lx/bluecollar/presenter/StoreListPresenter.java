/*
 * Loads the store list for StoreListActivity. loadStores takes the attached activity's Application
 * to initialize ApiClient and requests getStores on the io scheduler, observing on the Android
 * main thread. It then subscribes a StoreListCallback and registers the subscription with
 * addSubscription. detach nulls the activity and then calls unsubscribe.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.bean.store.StoreInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.store.StoreListActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 门店列表
 */
public final class StoreListPresenter extends BasePresenter {
    /**
     * Read by loadStores and, through getActivity, by StoreListCallback when results arrive.
     */
    @org.jetbrains.annotations.Nullable
    private StoreListActivity activity;

    public StoreListPresenter(@org.jetbrains.annotations.Nullable StoreListActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.Nullable
    public final StoreListActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@org.jetbrains.annotations.Nullable StoreListActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载门店列表
     */
    public final void loadStores() {
        ApiClient.Companion companion = ApiClient.Companion;
        // loadStores must run while an activity is attached: a null field at either read throws
        // NullPointerException via throwNpe.
        StoreListActivity storeListActivity = this.activity;
        if (storeListActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = storeListActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) application, "activity!!.application");
        rx.Observable<BaseResponseInfo<ArrayList<StoreInfo>>> observable = companion.initialize(application).getApiManager().getStores().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        StoreListActivity storeListActivity2 = this.activity;
        if (storeListActivity2 != null) {
            // The callback is created with showLoading set to false and is given the activity just
            // read from the field.
            addSubscription(observable.subscribe(new StoreListCallback(this, storeListActivity2, false)));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * 界面销毁, 解绑presenter
     */
    @Override
    public void detach() {
        this.activity = null;
        unsubscribe();
    }
}
