/*
 * Reports the outcome of a Boolean agent check from UserAgentPresenter to its activity. It calls
 * onAgentIChangeSuccess on success and onAgentChangeFailure with a getErrorMsg message otherwise.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 注册代理人校验线上订阅者实现.
 */

public final class UserAgentCheckCallback extends BaseSubscriber<Boolean> {

    /**
     * 执行的presenter.
     */
    final UserAgentPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行UserAgentPresenter.
     * @param activity 执行的activity.
     */
    UserAgentCheckCallback(UserAgentPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        // A response counts as success only when both isSuccess and its Boolean content are true.
        // A successful response carrying false goes to onAgentChangeFailure like a failed one.
        if (ret.isSuccess() && ret.getContent()) {
            presenter.getActivity().onAgentIChangeSuccess();
        } else {
            presenter.getActivity().onAgentChangeFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onAgentChangeFailure(presenter.getErrorMsg(throwable));
    }

}
