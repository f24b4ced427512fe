/*
 * Reports the outcome of applying for a job to PositionDetailActivity, obtained from
 * PositionDetailPresenter when the result arrives. A response flagged successful passes its
 * JobApplyRetInfo to applySuccess. Failures go to applyFailure with a message from getErrorMsg
 * plus a code: the response's own code when the server answered, and an empty string when the
 * request threw. A missing activity raises NullPointerException on each path.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.JobApplyRetInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.position.PositionDetailActivity;
import com.lx.bluecollar.presenter.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Callback, job apply from position details
 */
public final class JobApplyCallback extends BaseSubscriber<JobApplyRetInfo> {

    final PositionDetailPresenter presenter;

    JobApplyCallback(PositionDetailPresenter positionDetailPresenter, BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = positionDetailPresenter;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<JobApplyRetInfo> ret) {
        if (ret.isSuccess()) {
            PositionDetailActivity activity = this.presenter.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            activity.applySuccess(ret.getContent());
        } else {
            PositionDetailActivity activity2 = this.presenter.getActivity();
            if (activity2 == null) {
                throw new NullPointerException();
            }
            BasePresenter basePresenter = this.presenter;
            String errorMsg = basePresenter.getErrorMsg(ret);
            // Passing ret.getCode() here, and "" in onError, is what lets applyFailure tell a
            // server-side refusal apart from a thrown error.
            activity2.applyFailure(errorMsg, ret.getCode());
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
        activity.applyFailure(errorMsg, "");
    }
}
