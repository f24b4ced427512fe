/*
 * Delivers share information for a position to PositionDetailActivity through
 * PositionDetailPresenter. A response flagged successful passes its ShareInfo to
 * onShareInfoGetSuccess. An unsuccessful response or a thrown error is worded by getErrorMsg and
 * sent to onShareInfoGetFailure. Every path reads the activity from the presenter at delivery time
 * and throws NullPointerException if it has been cleared.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.common.ShareInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Callback, position share info for position details
 */
public final class PositionShareCallback extends BaseSubscriber<ShareInfo> {

    final PositionDetailPresenter presenter;

    PositionShareCallback(PositionDetailPresenter positionDetailPresenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = positionDetailPresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ShareInfo> ret) {
        if (ret.isSuccess()) {
            PositionDetailActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // The ShareInfo is passed on as the response holds it; this class does not check it
            // for null.
            activity.onShareInfoGetSuccess(ret.getContent());
        } else {
            PositionDetailActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            activity2.onShareInfoGetFailure(this.presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        PositionDetailActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.onShareInfoGetFailure(this.presenter.getErrorMsg(throwable));
    }
}
