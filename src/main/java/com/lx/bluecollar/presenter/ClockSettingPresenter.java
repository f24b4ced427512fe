/*
 * Holds the ClockSettingActivity reference for its screen. On detach() it drops that reference and
 * clears the subscriptions kept by BasePresenter. It issues no requests of its own.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.page.weeklysalay.ClockSettingActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * 打卡设置Presenter
 */
public final class ClockSettingPresenter extends BasePresenter {
    @Nullable
    private ClockSettingActivity activity;

    public ClockSettingPresenter(@Nullable ClockSettingActivity activity) {
        this.activity = activity;
    }

    public final void setActivity(@Nullable ClockSettingActivity activity) {
        this.activity = activity;
    }

    @Nullable
    public final ClockSettingActivity getActivity() {
        return activity;
    }

    @Override
    public void detach() {
        this.activity = null;
        clearSubscriptions();
    }
}
