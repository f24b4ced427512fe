/*
 * Routes a repayment result to the BaitiaoPresenter's activity. A successful response's
 * PaymentRetInfo goes to onRepaySuccess. An unsuccessful response or a thrown error goes to
 * onRepayFailure as a message from the presenter's getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.PaymentRetInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 白条偿还数据订阅者实现.
 */

public final class BaitiaoPaymentCallback extends BaseSubscriber<PaymentRetInfo> {

    /**
     * Presenter对象.
     */
    final BaitiaoPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行Presenter.
     * @param activity 执行的activity.
     */
    BaitiaoPaymentCallback(BaitiaoPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<PaymentRetInfo> ret) {
        // Success depends only on isSuccess, so whatever content arrives, including null, is
        // handed to onRepaySuccess.
        if (ret.isSuccess()) {
            presenter.getActivity().onRepaySuccess(ret.getContent());
        } else {
            presenter.getActivity().onRepayFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onRepayFailure(presenter.getErrorMsg(throwable));
    }
}
