/*
 * Delivers an hourly-wage detail list to the HourlyWagePresenter's activity. A successful
 * response's list goes to onDataListGetSuccess. An unsuccessful response or a thrown error goes to
 * onDataListGetFailure as text from the presenter's getErrorMsg.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.HourWageDetailInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 时薪明细列表数据订阅者实现.
 */

public final class HourWageDetailListCallback extends BaseSubscriber<ArrayList<HourWageDetailInfo>> {

    /**
     * 执行的presenter.
     */
    final HourlyWagePresenter presenter;

    /**
     * 构造函数.
     * @param presenter 执行HourlyWagePresenter.
     * @param activity 执行的activity.
     * @param refresh true-表示是下拉刷新
     */
    HourWageDetailListCallback(HourlyWagePresenter presenter, BaseActivity activity, boolean refresh) {
        // The refresh flag is handed to BaseSubscriber as its second argument, the slot the other
        // list callbacks document as the waiting-dialog flag.
        super(activity, refresh);
        this.presenter = presenter;
    }

    /**
     * 完成时的处理.
     * @param ret 结果.
     */
    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<HourWageDetailInfo>> ret) {
        // The activity is fetched from the presenter at delivery time, so it must still be set
        // when the result arrives.
        if (ret.isSuccess()) {
            presenter.getActivity().onDataListGetSuccess(ret.getContent());
        } else {
            presenter.getActivity().onDataListGetFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * 异常出错时的处理.
     * @param throwable 异常.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
        presenter.getActivity().onDataListGetFailure(presenter.getErrorMsg(throwable));
    }
}
