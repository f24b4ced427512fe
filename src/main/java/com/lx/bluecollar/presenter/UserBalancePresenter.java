/*
 * Loads the account balance for UserBalanceActivity. loadBalance takes the Application from the
 * attached activity to initialize ApiClient and subscribes BalanceSubscriber, with showLoading
 * false, to the getBalance request. The subscription is registered so detach() can cancel it.
 * BalanceSubscriber reads the activity back through getActivity when the response arrives.
 */
package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.UserBalanceActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * 余额界面Presenter
 */
public final class UserBalancePresenter
        extends BasePresenter {
    @Nullable
    private UserBalanceActivity activity;

    public UserBalancePresenter(@Nullable UserBalanceActivity userBalanceActivity) {
        this.activity = userBalanceActivity;
    }

    public final void setActivity(@Nullable UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final UserBalanceActivity getActivity() {
        return activity;
    }

    /**
     * 获取数据
     */
    public final void loadBalance() {
        ApiClient.Companion companion = ApiClient.Companion;
        UserBalanceActivity userBalanceActivity = this.activity;
        // Calling loadBalance after detach() throws here, before any request is built.
        if (userBalanceActivity == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        Application application = userBalanceActivity.getApplication();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiManager()
                .getBalance()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BalanceSubscriber(this, userBalanceActivity, false)));
    }

    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }
}
