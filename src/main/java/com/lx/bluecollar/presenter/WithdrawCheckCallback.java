/*
 * Reports the reward-withdrawal check to WithdrawPresenter's activity. onRewardWithdrawSuccess
 * runs only when the response is successful and its Boolean content is true. Otherwise
 * onRewardWithdrawFailure gets a message derived from the envelope.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

public final class WithdrawCheckCallback extends BaseSubscriber<Boolean> {
	final WithdrawPresenter presenter;

	WithdrawCheckCallback(WithdrawPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
		// Both conditions must hold; a successful envelope carrying false is routed to failure.
		if (ret.isSuccess() && ret.getContent()) {
			presenter.getActivity().onRewardWithdrawSuccess();
		} else {
			presenter.getActivity().onRewardWithdrawFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		// Errors reach the user through onRewardWithdrawFailure, the same as a failed check.
		presenter.getActivity().onRewardWithdrawFailure(presenter.getErrorMsg(throwable));
	}
}
