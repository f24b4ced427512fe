/*
 * Delivers an Integer result from UserAgentPresenter to its activity. The number goes to
 * onAgentDaysGetSuccess when the response succeeds. A getErrorMsg message goes to
 * onAgentDaysGetFailure for an unsuccessful response or a thrown error.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 注册代理人之邀请码生成回调.
 */

public final class UserAgentIntegerCallback extends BaseSubscriber<Integer> {

    /**
     * 执行的presenter.
     */
    final UserAgentPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行UserAgentPresenter.
     * @param activity 执行的activity.
     */
    UserAgentIntegerCallback(UserAgentPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Integer> ret) {
        // The Integer content is passed on as received, with no range or null check here.
        if (ret.isSuccess()) {
            presenter.getActivity().onAgentDaysGetSuccess(ret.getContent());
        } else {
            presenter.getActivity().onAgentDaysGetFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onAgentDaysGetFailure(presenter.getErrorMsg(throwable));
    }

}
