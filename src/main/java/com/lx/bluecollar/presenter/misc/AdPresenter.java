/*
 * Holds a nullable reference to an AdActivity that callers can read, replace or clear. It starts
 * no requests itself, and onDestroy drops the reference before calling the base class's
 * unsubscribe().
 */
package com.lx.bluecollar.presenter.misc;

import com.lx.bluecollar.page.common.AdActivity;

import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.Nullable;

public final class AdPresenter extends BasePresenter {

    @Nullable
    private AdActivity activity;

    public AdPresenter(@Nullable AdActivity activity) {
       this.activity = activity;
    }

    public final void setActivity(@Nullable AdActivity adActivity) {
        this.activity = adActivity;
    }

    @Nullable
    public final AdActivity getActivity() {
       return activity;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        unsubscribe();
    }
}
