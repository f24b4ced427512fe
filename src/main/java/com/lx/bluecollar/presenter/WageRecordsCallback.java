/*
 * Routes one page of wage records to WageRecordsActivity. A successful envelope's list goes to
 * onRecordsGetSuccess. A failed envelope or a thrown error reaches onRecordsGetFailure with a
 * presenter-built message.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.weeklysalary.WageRecordInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class WageRecordsCallback extends BaseSubscriber<ArrayList<WageRecordInfo>> {
	final WageRecordsPresenter presenter;

	/**
	 * Created by WageRecordsPresenter.loadWageRecords with showLoading false, which is passed on
	 * to BaseSubscriber.
	 */
	WageRecordsCallback(WageRecordsPresenter presenter, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<ArrayList<WageRecordInfo>> ret) {
		if (ret.isSuccess()) {
			presenter.getActivity().onRecordsGetSuccess(ret.getContent());
		} else {
			presenter.getActivity().onRecordsGetFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		presenter.getActivity().onRecordsGetFailure(presenter.getErrorMsg(throwable));
	}
}
