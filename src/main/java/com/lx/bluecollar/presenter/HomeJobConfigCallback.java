/*
 * Routes the job-config request result to the presenter's HomeFragment: a delivered JobConfigInfo
 * goes to showJobConfig, and an error goes to onJobConfigFailure as a message built by the
 * presenter.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.JobConfigInfo;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Ref;

public final class HomeJobConfigCallback extends ApiObserver<JobConfigInfo> {
	final HomePresenter presenter;
	final Ref.ObjectRef callback;

	HomeJobConfigCallback(HomePresenter presenter,
			Ref.ObjectRef callback, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public void onError(@Nullable Throwable throwable) {
		// The Throwable is nullable here, so presenter.getErrorMsg must accept null.
		presenter.getFragment().onJobConfigFailure(presenter.getErrorMsg(throwable));
	}

	@Override
	public void onSuccess(@NotNull JobConfigInfo ret) {
		presenter.getFragment().showJobConfig(ret);
	}
}
