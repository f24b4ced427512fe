/*
 * Passes an agent invitation-info response from UserAgentPresenter to its activity. When the
 * response succeeds, the UserAgentInfo content goes to onAgentInfoGetSuccess; otherwise a message
 * from the presenter's getErrorMsg goes to onAgentInfoGetFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserAgentInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 注册代理人之邀请信息解析回调.
 */

public final class UserAgentInfoCallback extends BaseSubscriber<UserAgentInfo> {

    /**
     * 执行的presenter.
     */
    final UserAgentPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行UserAgentPresenter.
     * @param activity 执行的activity.
     */
    UserAgentInfoCallback(UserAgentPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<UserAgentInfo> ret) {
        // Only isSuccess picks the branch. Thrown errors below use the same failure method, with
        // the message built by getErrorMsg from the Throwable.
        if (ret.isSuccess()) {
            presenter.getActivity().onAgentInfoGetSuccess(ret.getContent());
        } else {
            presenter.getActivity().onAgentInfoGetFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onAgentInfoGetFailure(presenter.getErrorMsg(throwable));
    }
}
