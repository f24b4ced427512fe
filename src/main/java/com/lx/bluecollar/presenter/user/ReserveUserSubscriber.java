/*
 * Reports the agent-information answer of ReserveSuccessPresenter.loadUserAgent to the
 * ReserveSuccessActivity the presenter holds at callback time. Success calls onAgentInfoGetSuccess
 * with the content; otherwise onAgentInfoGetFailure gets a message and a code. Unlike the sibling
 * subscribers, it takes showLoading from its caller and passes it to the base constructor.
 */
package com.lx.bluecollar.presenter.user;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.ReserveSuccessActivity;

import org.jetbrains.annotations.NotNull;

public final class ReserveUserSubscriber extends BaseSubscriber<UserAgentInfo> {
    final ReserveSuccessPresenter presenter;

    ReserveUserSubscriber(ReserveSuccessPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserAgentInfo> ret) {
        if (ret.isSuccess()) {
            ReserveSuccessActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.onAgentInfoGetSuccess(ret.getContent());
            return;
        }
        ReserveSuccessActivity activity2 = this.presenter.getActivity();
        if (activity2 == null) {
            throw new NullPointerException();
        }
        activity2.onAgentInfoGetFailure(this.presenter.getErrorMsg(ret), ret.getCode());
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        ReserveSuccessActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        // With no server response, the fixed string "-1" is passed where the failed-response path
        // passes ret.getCode().
        activity.onAgentInfoGetFailure(this.presenter.getErrorMsg(throwable), "-1");
    }
}
