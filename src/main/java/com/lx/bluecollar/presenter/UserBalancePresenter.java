package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.account.UserBalanceActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import j.b.a.e_2;

/**
 * 余额界面Presenter
 */
public final class UserBalancePresenter
        extends BasePresenter {
    /**
     * Null after detach(). loadBalance throws in that state.
     */
    @e_2
    private UserBalanceActivity activity;

    public UserBalancePresenter(@e_2 UserBalanceActivity userBalanceActivity) {
        this.activity = userBalanceActivity;
    }

    public final void setActivity(@e_2 UserBalanceActivity activity) {
        this.activity = activity;
    }

    @e_2
    public final UserBalanceActivity getActivity() {
        return activity;
    }

    /**
     * 获取数据
     */
    public final void loadBalance() {
        ApiClient.Companion companion = ApiClient.Companion;
        UserBalanceActivity userBalanceActivity = this.activity;
        // This throws unless an activity is attached. Do not call it after detach().
        if (userBalanceActivity == null) {
            f.l.b.I.e();
            throw null;
        }
        Application application = userBalanceActivity.getApplication();
        f.l.b.I.a(application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiService()
                .getBalance()
                .d(k.h.c_2.c())
                .a(rx.android.b.a_2.a())
                .a(new BalanceSubscriber(this, userBalanceActivity, false)));
    }

    @Override
    public void detach() {
        // The activity is cleared first, so a late response cannot reach the destroyed screen.
        this.activity = null;
        clearSubscriptions();
    }
}
