package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.page.position.PositionSearchActivity;

import java.util.ArrayList;

/**
 * 搜索职位订阅者
 */
public final class SearchJobsSubscriber extends k.fb<BaseResponseInfo<ArrayList<JobDetailInfo>>> {
    final PositionSearchPresenter presenter;

    /**
     * 构造函数
     */
    SearchJobsSubscriber(PositionSearchPresenter _pre) {
        presenter = _pre;
    }

    @Override
    public void onNext(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> info) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        // Loading is dismissed first, so the indicator closes whatever the outcome.
        presenter.getActivity().dismissLoading();
        if (info.isSuccess()) {
            presenter.getActivity().onSearchSuccess(info.getContent());
        } else {
            // A failure is reported only when checkResponseCode returns true.
            if (presenter.checkResponseCode(presenter.getActivity(), info.getCode())) {
                PositionSearchActivity activity = presenter.getActivity();
                String errorMsg = presenter.getErrorMsg(info);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(info)");
                // Search failures are routed to onRecommendsGetFailure, the same handler used in
                // onError below.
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
        String errorMsg = presenter.getErrorMsg(e);
        // The message is computed first, but nothing is shown once the activity is no longer
        // alive.
        if (!presenter.isActivityAlive(presenter.getActivity())) return;
        PositionSearchActivity activity = presenter.getActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "errorMsg");
        activity.onRecommendsGetFailure(errorMsg);

    }

    @Override
    public void onStart() {
    }
}
