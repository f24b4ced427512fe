/*
 * Delivers the home-page menu response to HomeFragment. A response flagged successful passes its
 * content to showHomePageMenu. A response flagged failed, or a thrown error, is reduced to a
 * message by presenter.getErrorMsg and passed to onHomePageMenuFailure, so the fragment sees one
 * failure path for server and transport errors.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.HomePageMenuApiResp;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Ref;

/**
 * Subscribes for HomePageMenuApiResp, which BaseSubscriber wraps in a BaseResponseInfo.
 */
public final class HomePageMenuCallback extends BaseSubscriber<HomePageMenuApiResp> {
	final HomePresenter presenter;
	final Ref.ObjectRef callback;

	HomePageMenuCallback(HomePresenter presenter,
			Ref.ObjectRef callback, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<HomePageMenuApiResp> ret) {
		// The envelope's own success flag, not the arrival of a response, decides which fragment
		// method runs.
		if (ret.isSuccess()) {
			HomeFragment fragment = presenter.getFragment();
			fragment.showHomePageMenu(ret.getContent());
		} else {
			HomeFragment fragment = presenter.getFragment();
			fragment.onHomePageMenuFailure(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		HomeFragment fragment = presenter.getFragment();
		fragment.onHomePageMenuFailure(presenter.getErrorMsg(throwable));
	}
}
