/*
 * Passes the result of ReserveAddrPresenter.loadAddresses to the ReserveAddrListActivity the
 * presenter holds when the answer arrives. A successful response's content goes to
 * onReserveDatasGetSuccess. A failed response or a thrown error becomes a single message through
 * showErrorMessage, with no code, unlike the reservation path. Each callback throws
 * NullPointerException if the presenter has been cleared.
 */
package com.lx.bluecollar.presenter.user;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.ReserveAddrListActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The interview times (epoch ms) of one address, handed to the screen as a List.
 */
public final class ReserveAddrSubscriber extends BaseSubscriber<List<Long>> {

    final ReserveAddrPresenter presenter;

    ReserveAddrSubscriber(ReserveAddrPresenter presenter, BaseActivity activity) {
        // uses the default value of the second constructor argument
        super(activity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
   public void onSuccess(@NotNull BaseResponseInfo<List<Long>> ret) {
        // Only the response's own success flag picks the branch: a response that arrives but
        // reports failure takes the error-message path here, not onError.
        if (ret.isSuccess()) {
            ReserveAddrListActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.onReserveDatasGetSuccess((List) ret.getContent());
            return;
        }
        ReserveAddrListActivity activity2 = this.presenter.getActivity();
        if (activity2 == null) {
            throw new NullPointerException();
        }
        String errorMsg = this.presenter.getErrorMsg(ret);
        activity2.showErrorMessage(errorMsg);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        ReserveAddrListActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        String errorMsg = this.presenter.getErrorMsg(throwable);
        activity.showErrorMessage(errorMsg);
    }
}
