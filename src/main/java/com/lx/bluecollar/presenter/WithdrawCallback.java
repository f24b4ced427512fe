/*
 * Reports the result of the withdrawal request made by WithdrawPresenter.withdraw to
 * WithdrawActivity. Success needs both the response flag and a true content value. A response
 * flagged successful whose content is false still goes to onWithdrawFailure, with text from
 * getErrorMsg. Thrown errors take the same failure route, and each path throws
 * NullPointerException when the presenter no longer holds an activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.account.WithdrawActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Callback, withdraw from account
 */
public final class WithdrawCallback extends BaseSubscriber<Boolean> {

    final WithdrawPresenter presenter;

    WithdrawCallback(WithdrawPresenter withdrawPresenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = withdrawPresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        // getContent() is auto-unboxed in this condition, so a successful response with null
        // content throws NullPointerException. The && keeps it from being read at all when
        // isSuccess() is false.
        if (ret.isSuccess() && ret.getContent()) {
            WithdrawActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.onWithdrawSuccess();
        } else {
            WithdrawActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            BasePresenter basePresenter = this.presenter;
            String errorMsg = basePresenter.getErrorMsg(ret);
            activity2.onWithdrawFailure(errorMsg);
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        WithdrawActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        BasePresenter basePresenter = this.presenter;
        // Transport failures and refused withdrawals both end in onWithdrawFailure.
        String errorMsg = basePresenter.getErrorMsg(throwable);
        activity.onWithdrawFailure(errorMsg);
    }
}
