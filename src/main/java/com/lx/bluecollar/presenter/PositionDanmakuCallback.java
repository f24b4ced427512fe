/*
 * Feeds the danmaku list for the position detail screen to PositionDetailActivity. Successful
 * content goes to onDanmakuGetSuccess. Failures have no dedicated handler: both a failed response
 * and a thrown error are only shown as a toast with the presenter's error message.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.DanmakuInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PositionDanmakuCallback extends BaseSubscriber<ArrayList<DanmakuInfo>> {
	final PositionDetailPresenter presenter;

	/**
	 * Uses the one-argument BaseSubscriber constructor, unlike the home callbacks that pass a
	 * showLoading flag.
	 */
	PositionDanmakuCallback(PositionDetailPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<ArrayList<DanmakuInfo>> ret) {
		if (ret.isSuccess()) {
			presenter.getActivity().onDanmakuGetSuccess(ret.getContent());
		} else {
			PositionDetailActivity activity = presenter.getActivity();
			// The failure is only shown as a toast; the danmaku display is not told.
			activity.showToast(presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		PositionDetailActivity activity = presenter.getActivity();
		activity.showToast(presenter.getErrorMsg(throwable));
	}
}
