/*
 * Reports the outcome of ReserveAddrPresenter.reserve to the ReserveAddrListActivity the presenter
 * holds at callback time. A successful response passes its PositionReserveRetInfo to
 * onReserveSuccess. A failed response and a thrown error both go to onReserveFailure with a
 * message and a code.
 */
package com.lx.bluecollar.presenter.user;

import com.lx.bluecollar.bean.position.PositionReserveRetInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.ReserveAddrListActivity;

import org.jetbrains.annotations.NotNull;

public final class PositionReserveSubscriber extends BaseSubscriber<PositionReserveRetInfo> {

   final ReserveAddrPresenter presenter;

   PositionReserveSubscriber(ReserveAddrPresenter presenter, BaseActivity activity) {
        // uses the default value of the second constructor argument
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<PositionReserveRetInfo> ret) {
        if (ret.isSuccess()) {
            ReserveAddrListActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.onReserveSuccess(ret.getContent());
            return;
        }
        ReserveAddrListActivity activity2 = this.presenter.getActivity();
        if (activity2 == null) {
            throw new NullPointerException();
        }
        String errorMsg = this.presenter.getErrorMsg(ret);
        // The server's own code is passed on with the message; onError, which has no response,
        // passes the fixed string "-1" in that position instead.
        activity2.onReserveFailure(errorMsg, ret.getCode());
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        ReserveAddrListActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        String errorMsg = this.presenter.getErrorMsg(throwable);
        activity.onReserveFailure(errorMsg, "-1");
    }
}
