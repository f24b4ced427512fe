/*
 * Delivers the result of a red-bag list request to the DakaFragment held by the presenter. A reply
 * whose isSuccess is true hands its list content to onCheckInRedbagInfoGetSuccess. Any other
 * reply, or a thrown error, is first turned into text by presenter.getErrorMsg. The fragment is
 * looked up from the presenter when each result arrives, not captured at construction, so a
 * presenter whose fragment was cleared makes every callback throw.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.CheckInRedbagInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.DakaFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the red-bag list for check-in. Both the failure path and the error path call
 * onCheckInRedbagInfoGetFailure with the message.
 */
public final class CheckInRedbagCallback extends BaseSubscriber<ArrayList<CheckInRedbagInfo>> {
    /**
     * Supplies both the target fragment and the error message text on every callback.
     */
    final DakaPresenter presenter;
    final BaseActivity activityRef;

    CheckInRedbagCallback(DakaPresenter presenter, BaseActivity activityRef, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<CheckInRedbagInfo>> ret) {
        // A null response fails here, before any fragment lookup.
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        DakaFragment fragment;
        if (ret.isSuccess()) {
            fragment = presenter.getDakaFragment();
            // Null means the presenter no longer holds a fragment, and the callback throws here
            // instead of dropping the result.
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            fragment.onCheckInRedbagInfoGetSuccess(ret.getContent());
        } else {
            fragment = presenter.getDakaFragment();
            if (fragment == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            fragment.onCheckInRedbagInfoGetFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        DakaFragment fragment = presenter.getDakaFragment();
        if (fragment == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        fragment.onCheckInRedbagInfoGetFailure(errorMsg);
    }
}
