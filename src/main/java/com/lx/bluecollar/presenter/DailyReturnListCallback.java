/*
 * Delivers one page of daily-return entries to the MyDailyReturnPresenter's activity. On success
 * the list goes to onDataListGetSuccess; otherwise an error message from getErrorMsg goes to
 * onDataListGetFailure. The presenter creates it with showing set to false.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.DailyReturnInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 返现明细列表数据订阅者实现.
 */

public final class DailyReturnListCallback extends BaseSubscriber<ArrayList<DailyReturnInfo>> {

    /**
     * Presenter whose current activity receives the results; the activity is read on each
     * callback, not captured at construction.
     */
    final MyDailyReturnPresenter presenter;

    /**
     * 构造函数.
     *
     * @param presenter 执行MyDailyReturnPresenter.
     * @param activity  执行的activity.
     * @param showing   true:显示等待对话框表示
     */
    DailyReturnListCallback(MyDailyReturnPresenter presenter, BaseActivity activity, boolean showing) {
        // The showing flag goes to BaseSubscriber unchanged; loadDailyReturns always passes false.
        super(activity, showing);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     *
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<DailyReturnInfo>> ret) {
        if (ret.isSuccess()) {
            presenter.getActivity().onDataListGetSuccess(ret.getContent());
        } else {
            presenter.getActivity().onDataListGetFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     *
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onDataListGetFailure(presenter.getErrorMsg(throwable));
    }
}
