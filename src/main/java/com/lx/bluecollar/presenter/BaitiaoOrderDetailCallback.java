/*
 * Routes the result of a repeat unpaid-order fetch to the BaitiaoPresenter's activity. Successful
 * responses pass their content to onUnpaidOrderGetAgainSuccess. Unsuccessful responses or errors
 * pass the presenter's getErrorMsg text to onUnpaidOrderGetAgainFailure. It differs from
 * BaitiaoOrderCallback only in which activity methods it calls.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.account.BaitiaoOrderInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 白条订单详情数据订阅者实现.
 */

public final class BaitiaoOrderDetailCallback extends BaseSubscriber<BaitiaoOrderInfo> {

    /**
     * Presenter对象.
     */
    final BaitiaoPresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行Presenter.
     * @param activity 执行的activity.
     */
    BaitiaoOrderDetailCallback(BaitiaoPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<BaitiaoOrderInfo> ret) {
        // The branch rests only on isSuccess; the content itself is not checked here.
        if (ret.isSuccess()) {
            presenter.getActivity().onUnpaidOrderGetAgainSuccess(ret.getContent());
        } else {
            presenter.getActivity().onUnpaidOrderGetAgainFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onUnpaidOrderGetAgainFailure(presenter.getErrorMsg(throwable));
    }
}
