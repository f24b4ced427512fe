/*
 * Delivers one page of job search results to the position search page. The loading indicator is
 * dismissed on success, completion and error. A successful list is passed to onSearchSuccess. A
 * rejected response reaches onSearchFailure only when checkResponseCode returns true, and an error
 * reaches it only when isActivityAlive is true. The subscriber is not told which page number was
 * requested, so any merging of pages is left to the page itself.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.position.PositionSearchActivity;

import java.util.ArrayList;

/**
 * 搜索职位订阅者
 */
public final class SearchJobsSubscriber extends BaseSubscriber<ArrayList<JobDetailInfo>> {
    final PositionSearchPresenter presenter;

    /**
     * 构造函数
     */
    SearchJobsSubscriber(PositionSearchPresenter _pre) {
        super(_pre.getActivity(), false);
        presenter = _pre;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> info) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        // Dismissed first, so the indicator is gone before the page receives either the results or
        // the failure.
        presenter.getActivity().dismissLoading();
        if (info.isSuccess()) {
            // The job list is passed on as returned, with no empty or null check.
            presenter.getActivity().onSearchSuccess(info.getContent());
        } else {
            if (presenter.checkResponseCode(presenter.getActivity(), info.getCode())) {
                PositionSearchActivity activity = presenter.getActivity();
                String errorMsg = presenter.getErrorMsg(info);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(info)");
                // Search failures go to onSearchFailure, the same handler used in onError below.
                activity.onSearchFailure(errorMsg);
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
        activity.onSearchFailure(errorMsg);

    }

    /**
     * An empty override, so the base class's onStart work is skipped for job searches.
     */
    @Override
    public void onStart() {
    }
}
