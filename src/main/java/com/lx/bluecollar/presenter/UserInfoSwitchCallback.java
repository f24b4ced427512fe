/*
 * Maps the Boolean reply of the verification request onto the UserInfoActivity held by the
 * presenter. logoutSuccess is called only when the reply is successful and its content is true.
 * Any other reply, and any thrown error, calls logoutFailure with text from presenter.getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.UserInfoActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoSwitchCallback extends BaseSubscriber<Boolean> {
    final UserInfoPresenter presenter;

    UserInfoSwitchCallback(UserInfoPresenter presenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        UserInfoActivity activity;
        // A successful reply carrying false also takes the failure branch, so getErrorMsg is asked
        // for text about a reply the server marked successful.
        if (ret.isSuccess() && ret.getContent()) {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            activity.logoutSuccess();
        } else {
            activity = presenter.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            String errorMsg = presenter.getErrorMsg(ret);
            activity.logoutFailure(errorMsg);
        }

    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        UserInfoActivity activity = presenter.getActivity();
        // Throws when the presenter no longer holds an activity.
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        String errorMsg = presenter.getErrorMsg(throwable);
        activity.logoutFailure(errorMsg);
    }
}
