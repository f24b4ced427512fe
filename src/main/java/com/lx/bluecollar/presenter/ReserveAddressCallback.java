/*
 * Delivers the list of reserve addresses for a position to PositionDetailActivity through
 * PositionDetailPresenter. A response flagged successful passes its ArrayList of ReserveAddrInfo
 * to onReservePlacesGetSuccess. Otherwise the presenter's getErrorMsg produces text for
 * onReservePlacesGetFailure, and a thrown error takes the same failure route. The activity is
 * looked up at delivery time on every path and a null one raises NullPointerException, so delivery
 * must happen before the presenter drops its activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * Callback, reserve addresses for position details
 */
public final class ReserveAddressCallback extends BaseSubscriber<ArrayList<ReserveAddrInfo>> {

    final PositionDetailPresenter presenter;

    ReserveAddressCallback(PositionDetailPresenter positionDetailPresenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = positionDetailPresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<ReserveAddrInfo>> ret) {
        if (ret.isSuccess()) {
            PositionDetailActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // The list is handed over as returned, so an empty list counts as success and reaches
            // onReservePlacesGetSuccess rather than the failure method.
            activity.onReservePlacesGetSuccess(ret.getContent());
        } else {
            PositionDetailActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            BasePresenter basePresenter = this.presenter;
            String errorMsg = basePresenter.getErrorMsg(ret);
            activity2.onReservePlacesGetFailure(errorMsg);
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        PositionDetailActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        BasePresenter basePresenter = this.presenter;
        String errorMsg = basePresenter.getErrorMsg(throwable);
        activity.onReservePlacesGetFailure(errorMsg);
    }
}
