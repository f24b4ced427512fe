/*
 * Routes a Boolean attention result to PositionDetailActivity through PositionDetailPresenter. A
 * response flagged successful passes its unboxed content to onAttentionSuccess. An unsuccessful
 * response or a thrown error is worded by getErrorMsg and passed to onAttentionFailure. The
 * activity is read from the presenter at delivery time, and a null one raises NullPointerException
 * on every path.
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
public final class PositionBooleanCallback extends BaseSubscriber<Boolean> {

    final PositionDetailPresenter presenter;

    PositionBooleanCallback(PositionDetailPresenter positionDetailPresenter, BaseActivity baseActivity) {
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
            // Unboxing with booleanValue() throws NullPointerException if a successful response
            // carries no content.
            activity.onAttentionSuccess(ret.getContent().booleanValue());
        } else {
            PositionDetailActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            activity2.onAttentionFailure(this.presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        PositionDetailActivity activity = this.presenter.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.onAttentionFailure(this.presenter.getErrorMsg(throwable));
    }
}
