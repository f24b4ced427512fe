/*
 * Reports the daily-return withdrawal result to the presenter's activity. Success needs both the
 * envelope's success flag and a true Boolean payload. Anything else goes to
 * onDailyReturnWithdrawFailure with a presenter-built message.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

public final class WithdrawBalanceCallback extends BaseSubscriber<Boolean> {
	final WithdrawPresenter presenter;

	WithdrawBalanceCallback(WithdrawPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
		// A successful response whose content is false still counts as failure, and its message
		// comes from the envelope.
		if (ret.isSuccess() && ret.getContent()) {
			presenter.getActivity().onDailyReturnWithdrawSuccess();
		} else {
			presenter.getActivity().onDailyReturnWithdrawFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		presenter.getActivity().onDailyReturnWithdrawFailure(presenter.getErrorMsg(throwable));
	}
}
