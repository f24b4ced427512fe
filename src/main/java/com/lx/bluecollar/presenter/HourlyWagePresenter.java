package com.lx.bluecollar.presenter;

import android.app.Application;

import com.lx.bluecollar.net.ApiClient;
import com.lx.bluecollar.page.user.MyHourlyWageActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import j.b.a.e_2;

/**
 * 钟点工资明细界面Presenter
 */
public final class HourlyWagePresenter extends BasePresenter {
    /**
     * Null after detach(). loadHourWageDetails throws if it is called in that state.
     */
    @e_2
    private MyHourlyWageActivity activity;

    public HourlyWagePresenter(@e_2 MyHourlyWageActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@e_2 MyHourlyWageActivity myHourlyWageActivity) {
        this.activity = myHourlyWageActivity;
    }

    @e_2
    public final MyHourlyWageActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detach() {
        // The activity is cleared first, then pending requests are dropped. This way no callback
        // reaches a destroyed screen.
        this.activity = null;
        clearSubscriptions();
    }

    public final void loadHourWageDetails(int page) {
        ApiClient.Companion companion = ApiClient.Companion;
        MyHourlyWageActivity myHourlyWageActivity = this.activity;
        if (myHourlyWageActivity == null) {
            f.l.b.I.e();
            throw null;
        }
        Application application = myHourlyWageActivity.getApplication();
        f.l.b.I.a((Object) application, "activity!!.application");
        addSubscription(companion.initialize(application)
                .getApiService()
                .getHourWageDetails(page, 20)
                .d(k.h.c_2.c())
                .a(rx.android.b.a_2.a())
                .a(new HourWageDetailListCallback(this, myHourlyWageActivity, false)));
    }
}
