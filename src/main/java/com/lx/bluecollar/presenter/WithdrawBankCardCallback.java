/*
 * Delivers the bank-card list for the withdraw screen. A successful envelope's ArrayList of
 * BankCardInfo goes to onCardsGetSuccess. A failed envelope reaches onCardsGetFailure with a
 * message from presenter.getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class WithdrawBankCardCallback extends BaseSubscriber<ArrayList<BankCardInfo>> {
	final WithdrawPresenter presenter;

	WithdrawBankCardCallback(WithdrawPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<ArrayList<BankCardInfo>> ret) {
		// Only the envelope flag is checked; the list is forwarded as-is, even if empty.
		if (ret.isSuccess()) {
			presenter.getActivity().onCardsGetSuccess(ret.getContent());
		} else {
			presenter.getActivity().onCardsGetFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		// Transport errors use the same onCardsGetFailure path as a failed response.
		presenter.getActivity().onCardsGetFailure(presenter.getErrorMsg(throwable));
	}
}
