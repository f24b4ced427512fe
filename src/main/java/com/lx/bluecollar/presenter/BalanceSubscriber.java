/*
 * Relays the result of UserBalancePresenter's balance request to its UserBalanceActivity. A thrown
 * error and a non-success response both end in onBalanceGetFailure with a message from the
 * presenter's getErrorMsg. A successful response passes its content to onBalanceGetSuccess. The
 * activity is looked up through the presenter when each callback runs, not captured at
 * construction.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BalanceInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.UserBalanceActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 余额获取订阅器
 */
public final class BalanceSubscriber extends BaseSubscriber<BalanceInfo> {
    /**
     * Source of the current activity and of the error-message text.
     */
    final UserBalancePresenter presenter;

    BalanceSubscriber(UserBalancePresenter userBalancePresenter,
                      BaseActivity baseActivity, boolean showLoading) {
        super(baseActivity, showLoading);
        this.presenter = userBalancePresenter;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        UserBalanceActivity userBalanceActivity = this.presenter.getActivity();
        if (userBalanceActivity != null) {
            userBalanceActivity.onBalanceGetFailure(this.presenter.getErrorMsg(throwable));
            return;
        }
        // Reached when the presenter has no activity at callback time. throw null raises a
        // NullPointerException.
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<BalanceInfo> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // isSuccess() on the delivered response picks the branch, so a response that arrives can
        // still be reported as a failure.
        if (ret.isSuccess()) {
            UserBalanceActivity userBalanceActivity = this.presenter.getActivity();
            if (userBalanceActivity != null) {
                userBalanceActivity.onBalanceGetSuccess(ret.getContent());
                return;
            }
            throw null;
        }
        UserBalanceActivity userBalanceActivity2 = this.presenter.getActivity();
        if (userBalanceActivity2 != null) {
            userBalanceActivity2.onBalanceGetFailure(this.presenter.getErrorMsg(ret));
            return;
        }
        throw null;
    }
}
