/*
 * Delivers the recommended-jobs reply to the position search page. The loading indicator is
 * dismissed on every outcome. A successful list goes to onRecommendsGetSuccess, and failures go to
 * onRecommendsGetFailure with the presenter's error text. A rejected response is shown only when
 * checkResponseCode returns true for its code. An error is shown only when isActivityAlive reports
 * the page alive. The page passed to the base class is read from the presenter once, at
 * construction.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.position.PositionSearchActivity;

import java.util.ArrayList;

/**
 * 为你推荐据订阅者
 */
public final class RecommendJobsSubscriber extends BaseSubscriber<ArrayList<JobDetailInfo>> {
    final PositionSearchPresenter presenter;

    /**
     * 构造函数
     */
    RecommendJobsSubscriber(PositionSearchPresenter _pre) {
        // The page is captured for the base class here, but every callback reads it again from the
        // presenter.
        super(_pre.getActivity(), false);
        presenter = _pre;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> info) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        // dismissLoading runs here and again in onCompleted, so a normal reply calls it twice.
        presenter.getActivity().dismissLoading();
        if (info.isSuccess()) {
            presenter.getActivity().onRecommendsGetSuccess(info.getContent());
        } else {
            // When checkResponseCode returns false, nothing beyond dismissing the loading
            // indicator reaches the page for this response.
            if (presenter.checkResponseCode(presenter.getActivity(), info.getCode())) {
                PositionSearchActivity activity = presenter.getActivity();
                String errorMsg = presenter.getErrorMsg(info);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(info)");
                activity.onRecommendsGetFailure(errorMsg);
            }
        }
    }

    @Override
    public void onCompleted() {
        presenter.getActivity().dismissLoading();
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
        presenter.getActivity().dismissLoading();
        // The message is built before the liveness check, so the conversion runs even when the
        // page is no longer alive.
        String errorMsg = presenter.getErrorMsg(e);
        if (!presenter.isActivityAlive(presenter.getActivity())) return;
        PositionSearchActivity activity = presenter.getActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "errorMsg");
        activity.onRecommendsGetFailure(errorMsg);
    }

    /**
     * Overrides the base onStart with nothing, so no start-of-request work runs for this
     * subscriber.
     */
    @Override
    public void onStart() {
    }
}
