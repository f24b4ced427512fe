/*
 * Passes the user-agent lookup for the position detail screen to PositionDetailActivity. Success
 * requires both the envelope's success flag and non-null content. Failures carry a code as well as
 * a message.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

public final class PositionUserAgentCallback extends BaseSubscriber<UserAgentInfo> {
	final PositionDetailPresenter presenter;

	PositionUserAgentCallback(PositionDetailPresenter presenter, BaseActivity activity) {
		super(activity);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(@NotNull BaseResponseInfo<UserAgentInfo> ret) {
		// A successful response with null content is treated as failure, so onAgentInfoGetSuccess
		// never receives null.
		if (ret.isSuccess() && ret.getContent() != null) {
			presenter.getActivity().onAgentInfoGetSuccess(ret.getContent());
		} else {
			// The server's response code is passed on so the activity can react to it.
			presenter.getActivity().onAgentInfoGetFailure(ret.getCode(), presenter.getErrorMsg(ret));
		}
	}

	@Override
	public void onError(@NotNull Throwable throwable) {
		// A thrown error has no response code, so the fixed string "1" is passed in its place.
		presenter.getActivity().onAgentInfoGetFailure("1", presenter.getErrorMsg(throwable));
	}
}
