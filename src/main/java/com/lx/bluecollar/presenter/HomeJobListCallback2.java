/*
 * Handles the home job-list request, whose BaseSubscriber result arrives as a BaseResponseInfo
 * envelope rather than a bare list. A delivered envelope is checked with isSuccess: its content
 * goes to showJobList, otherwise it goes to onJobListFailure. A thrown error takes the same
 * failure path.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;

public final class HomeJobListCallback2 extends BaseSubscriber<ArrayList<JobDetailInfo>> {
	final HomePresenter presenter;
	final Ref.ObjectRef callback;
	/**
	 * Stored at construction time from the caller's argument.
	 */
	final boolean refresh;

	HomeJobListCallback2(HomePresenter presenter,
			Ref.ObjectRef callback,
			boolean refresh, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
		this.callback = callback;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> ret) {
		// A response can arrive and still report failure, so isSuccess decides between the list
		// and the error message taken from the envelope.
		if (ret.isSuccess()) {
			presenter.getFragment().showJobList(ret.getContent());
		} else {
			presenter.getFragment().onJobListFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		presenter.getFragment().onJobListFailure(presenter.getErrorMsg(throwable));
	}
}
