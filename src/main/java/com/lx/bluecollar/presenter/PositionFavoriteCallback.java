/*
 * Routes a Boolean favourite result to PositionDetailActivity via PositionDetailPresenter. A
 * response flagged successful has its content unboxed and passed to isFavoriteRetGetSuccess. An
 * unsuccessful response or a thrown error is converted by getErrorMsg and passed to
 * isFavoriteRetGetFailure. The shape matches PositionBooleanCallback, but it targets the favourite
 * methods, and it throws NullPointerException when the presenter holds no activity.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Callback, boolean result for position details
 */
public final class PositionFavoriteCallback extends BaseSubscriber<Boolean> {

    final PositionDetailPresenter presenter;

    PositionFavoriteCallback(PositionDetailPresenter positionDetailPresenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = positionDetailPresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<Boolean> ret) {
        if (ret.isSuccess()) {
            PositionDetailActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // A successful response with null content fails on booleanValue() before the activity
            // is told anything.
            activity.isFavoriteRetGetSuccess(ret.getContent().booleanValue());
        } else {
            PositionDetailActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            activity2.isFavoriteRetGetFailure(this.presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        PositionDetailActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.isFavoriteRetGetFailure(this.presenter.getErrorMsg(throwable));
    }
}
