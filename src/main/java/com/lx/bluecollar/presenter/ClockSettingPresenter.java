package com.lx.bluecollar.presenter;

import com.lx.bluecollar.page.weeklysalay.ClockSettingActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import j.b.a.e_2;

/**
 * 打卡设置Presenter
 */
public final class ClockSettingPresenter extends BasePresenter {
    /**
     * This presenter starts no requests. It only holds the activity and releases it on detach.
     */
    @e_2
    private ClockSettingActivity activity;

    public ClockSettingPresenter(@e_2 ClockSettingActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@e_2 ClockSettingActivity activity) {
        this.activity = activity;
    }

    @e_2
    public final ClockSettingActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        // The activity is cleared and any subscriptions that BasePresenter holds are dropped.
        this.activity = null;
        clearSubscriptions();
    }
}
