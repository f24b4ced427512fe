/*
 * Loads the user's account bills one page at a time and hands each response to a BillsCallback
 * bound to this presenter. The activity field links both sides: loadBills reads its application to
 * reach ApiClient, the callback reaches the screen through getActivity, and detach clears it along
 * with the stored subscriptions.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BillInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.AccountBillsActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的收益明细数据加载.
 */

public final class AccountBillsPresenter extends BasePresenter {

    /**
     * 显示的Activity.
     */
    @Nullable
    private AccountBillsActivity activity;

    /**
     * 构造函数.
     */
    public AccountBillsPresenter(@Nullable AccountBillsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 设置activity.
     * @param activity activity
     */
    public final void setActivity(@Nullable AccountBillsActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取activity.
     * @return activity
     */
    @Nullable
    public final AccountBillsActivity getActivity() {
        return activity;
    }

    /**
     * Presenter释放.
     */
    @Override
    public void detach() {
        // After this, getActivity returns null, so setActivity must run again before the next
        // loadBills.
        activity = null;
        super.clearSubscriptions();
    }

    /**
     * 我的收益明细数据加载.
     *
     * @param page 页码.
     */
    public final void loadBills(int page) {
        // The activity must be set, since its application is read below. The request asks for page
        // `page` with a page size of 20, runs on the io scheduler and delivers its result on the
        // Android main thread.
        ApiClient.Companion companion = ApiClient.Companion;
        // 每页20条
        //noinspection ConstantConditions
        Observable<BaseResponseInfo<ArrayList<BillInfo>>> requestInfo =
                companion.initialize(activity.getApplication()).getApiManager().getAccountBills(page, 20)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        BillsCallback callback = new BillsCallback(this, activity);
        // Registering the subscription with the presenter ties it to the clearSubscriptions call
        // in detach.
        addSubscription(requestInfo.subscribe(callback));
    }
}
