/*
 * Routes the unpaid-order request result to the BaitiaoPresenter's activity. A successful response
 * passes its content to onUnpaidOrderGetSuccess. An unsuccessful response or a thrown error passes
 * a message from the presenter's getErrorMsg to onUnpaidOrderGetFailure.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BaitiaoOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 白条订单提交订阅者实现.
 */

public final class BaitiaoOrderCallback extends BaseSubscriber<BaitiaoOrderInfo> {

    /**
     * 执行的presenter.
     */
    final BaitiaoPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行BaitiaoPresenter.
     * @param activity 执行的activity.
     */
    BaitiaoOrderCallback(BaitiaoPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<BaitiaoOrderInfo> ret) {
        // Only the response's own success flag picks the branch. The content is passed on as
        // received, and the presenter's activity must still be set.
        if (ret.isSuccess()) {
            presenter.getActivity().onUnpaidOrderGetSuccess(ret.getContent());
        } else {
            presenter.getActivity().onUnpaidOrderGetFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        // Thrown errors take the same failure path as an unsuccessful response, so the activity
        // gets one failure callback for both.
        presenter.getActivity().onUnpaidOrderGetFailure(presenter.getErrorMsg(throwable));
    }
}
