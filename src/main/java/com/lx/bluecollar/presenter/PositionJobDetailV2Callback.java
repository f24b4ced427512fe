/*
 * Handles the job-detail result with the same routing as PositionJobDetailCallback. Success
 * content goes to onDetailGetSuccess. A failed response or an error goes to onDetailGetFailure
 * through presenter.getErrorMsg, so the activity cannot tell which of the two callbacks answered.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;

import org.jetbrains.annotations.NotNull;

public final class PositionJobDetailV2Callback extends BaseSubscriber<JobDetailInfo> {
	final PositionDetailPresenter presenter;

	PositionJobDetailV2Callback(PositionDetailPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<JobDetailInfo> ret) {
		// Response-level failure and success share the activity handlers with the other detail
		// callback.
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
