/*
 * Delivers the job detail for PositionDetailActivity. A successful envelope's JobDetailInfo goes
 * to onDetailGetSuccess. A failed envelope or a thrown error both reach onDetailGetFailure with a
 * message from the presenter, so the screen handles server and transport failures alike.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;

import org.jetbrains.annotations.NotNull;

public final class PositionJobDetailCallback extends BaseSubscriber<JobDetailInfo> {
	final PositionDetailPresenter presenter;

	PositionJobDetailCallback(PositionDetailPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<JobDetailInfo> ret) {
		// Content is forwarded without a null check once isSuccess is true.
		if (ret.isSuccess()) {
			presenter.getActivity().onDetailGetSuccess(ret.getContent());
		} else {
			PositionDetailActivity activity = presenter.getActivity();
			activity.onDetailGetFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		PositionDetailActivity activity = presenter.getActivity();
		activity.onDetailGetFailure(presenter.getErrorMsg(throwable));
	}
}
