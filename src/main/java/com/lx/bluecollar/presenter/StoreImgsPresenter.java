/*
 * Ties a StoreImgsDisplayActivity to the BasePresenter lifecycle. The activity is held in a
 * nullable field set by the constructor or setActivity, and detach clears it and then calls
 * unsubscribe.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.page.store.StoreImgsDisplayActivity;
import com.lx.bluecollar.presenter.BasePresenter;

/**
 * 门店图片展示
 */
public final class StoreImgsPresenter extends BasePresenter {
    @org.jetbrains.annotations.Nullable
    private StoreImgsDisplayActivity activity;

    public StoreImgsPresenter(@org.jetbrains.annotations.Nullable StoreImgsDisplayActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.Nullable
    public final StoreImgsDisplayActivity getActivity() {
        return this.activity;
    }

    public final void setActivity(@org.jetbrains.annotations.Nullable StoreImgsDisplayActivity activity) {
        this.activity = activity;
    }

    /**
     * presenter解绑
     */
    @Override
    public void detach() {
        // Nulling the field makes getActivity report that no screen is attached any more.
        this.activity = null;
        unsubscribe();
    }
}
