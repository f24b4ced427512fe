/*
 * Delivers summary suggestions for a search keyword to the position search page. The loading
 * indicator is dismissed on success, completion and error. A successful list of
 * PositionSearchSummaryRet goes to onSummarySearchSuccess. A rejected response reaches
 * onSummarySearchFailure only when checkResponseCode returns true, and an error reaches it only
 * when isActivityAlive is true. The keyword is not kept, so a reply cannot be matched to the
 * search that produced it.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.PositionSearchSummaryRet;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.position.PositionSearchActivity;

import java.util.ArrayList;

/**
 * 摘要搜索职位订阅者
 */
public final class SearchSummarySubscriber extends BaseSubscriber<ArrayList<PositionSearchSummaryRet>> {
    final PositionSearchPresenter presenter;

    /**
     * 构造函数
     */
    SearchSummarySubscriber(PositionSearchPresenter _pre) {
        super(_pre.getActivity(), false);
        presenter = _pre;
    }


    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<PositionSearchSummaryRet>> info) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        // Dismissed here and again in onCompleted, so one normal reply calls dismissLoading twice.
        presenter.getActivity().dismissLoading();
        if (info.isSuccess()) {
            // The list goes to the page unchanged; an empty list is treated as a success like any
            // other.
            presenter.getActivity().onSummarySearchSuccess(info.getContent());
        } else {
            // A false result from checkResponseCode leaves the failure unreported to the page.
            if (presenter.checkResponseCode(presenter.getActivity(), info.getCode())) {
                PositionSearchActivity activity = presenter.getActivity();
                String errorMsg = presenter.getErrorMsg(info);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(info)");
                activity.onSummarySearchFailure(errorMsg);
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
        // When the page is gone, the already-built message is dropped after loading has been
        // dismissed.
        if (!presenter.isActivityAlive(presenter.getActivity())) return;
        PositionSearchActivity activity = presenter.getActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "errorMsg");
        activity.onSummarySearchFailure(errorMsg);
    }

    /**
     * An empty override, so no start-of-request work from the base class runs for summary
     * searches.
     */
    @Override
    public void onStart() {
    }
}
