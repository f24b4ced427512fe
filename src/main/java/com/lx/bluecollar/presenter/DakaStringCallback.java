/*
 * Feeds the String result of an entry-position request to the presenter's DakaFragment. When
 * isSuccess is true, the string content goes to onEntryPositionGetSuccess. Otherwise, and on a
 * thrown error, presenter.getErrorMsg builds the text that is handed to onEntryPositionGetFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.DakaFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class DakaStringCallback extends BaseSubscriber<String> {
    final DakaPresenter presenter;
    final BaseActivity activityRef;

    /**
     * Unlike the other Daka callbacks here, the showLoading flag comes from the caller and goes
     * straight to the two-argument BaseSubscriber constructor.
     */
    DakaStringCallback(DakaPresenter presenter, BaseActivity activityRef, BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<String> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        DakaFragment fragment;
        if (ret.isSuccess()) {
            fragment = presenter.getDakaFragment();
            // No fragment means the presenter has dropped it, and the callback throws here.
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            fragment.onEntryPositionGetSuccess(ret.getContent());
        } else {
            fragment = presenter.getDakaFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            fragment.onEntryPositionGetFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // A null throwable is rejected before any fragment lookup.
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaFragment fragment = presenter.getDakaFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        fragment.onEntryPositionGetFailure(errorMsg);
    }
}
