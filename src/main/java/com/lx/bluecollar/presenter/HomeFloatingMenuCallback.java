/*
 * Forwards the result of the floating-menu request to the HomeFragment that the HomePresenter
 * holds. Because ApiObserver hands over the unwrapped FloatingMenuConfigInfo, success needs no
 * further check. Any error becomes a message through presenter.getErrorMsg and is passed to
 * onFloatingMenuFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.FloatingMenuConfigInfo;
import com.lx.bluecollar.fragment.HomeFragment;
import com.lx.bluecollar.net.ApiObserver;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Ref;

public final class HomeFloatingMenuCallback extends ApiObserver<FloatingMenuConfigInfo> {
	/**
	 * Supplies both the target fragment and the error-message conversion, and is asked for the
	 * fragment again on each result.
	 */
	final HomePresenter presenter;
	final Ref.ObjectRef callback;

	HomeFloatingMenuCallback(HomePresenter presenter, Ref.ObjectRef callback, BaseActivity activity, boolean showLoading) {
		super(activity, showLoading);
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public void onError(@Nullable Throwable throwable) {
		HomeFragment fragment = presenter.getFragment();
		fragment.onFloatingMenuFailure(presenter.getErrorMsg(throwable));
	}

	@Override
	public void onSuccess(@NotNull FloatingMenuConfigInfo ret) {
		// The payload is passed through unchanged, with no null or content check here.
		HomeFragment fragment = presenter.getFragment();
		fragment.showFloatingMenu(ret);
	}
}
