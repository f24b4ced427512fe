/*
 * Routes the result of a supplementary-information submission to the SupplementDetailPresenter's
 * activity. On a successful response the returned Token goes to onSupplementSubmitted. On an
 * unsuccessful response or an error, a message from the presenter's getErrorMsg goes to
 * onSupplementSubmitFailed.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.Token;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 提交资料补充信息callback订阅者实现.
 * @see SupplementDetailPresenter#submitSupplement(com.lx.bluecollar.bean.user.SupplementBody)
 */
public final class SupplementSubmitCallback extends BaseSubscriber<Token> {

    /**
     * 执行的presenter.
     */
    final SupplementDetailPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行SupplementDetailPresenter.
     * @param activity 执行的activity.
     */
    SupplementSubmitCallback(SupplementDetailPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Token> ret) {
        // Success depends only on the response flag, so the Token content is forwarded as
        // received. The presenter's activity must still be set.
        if (ret.isSuccess()) {
            presenter.getActivity().onSupplementSubmitted(ret.getContent());
        } else {
            presenter.getActivity().onSupplementSubmitFailed(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onSupplementSubmitFailed(presenter.getErrorMsg(throwable));
    }

}
