/*
 * Delivers the search-history reply, a list of strings, to the position search page. The loading
 * indicator is dismissed on success, completion and error. A successful list is passed to
 * onHotSearchingGetSuccess. A rejected response reaches onHotSearchingGetFailure only if
 * checkResponseCode returns true, and an error reaches it only if isActivityAlive is true. Every
 * callback reads the page from the presenter when it runs.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.position.PositionSearchActivity;

import java.util.ArrayList;

/**
 * 搜索历史订阅者
 */
public final class SearchHistorySubscriber extends BaseSubscriber<ArrayList<String>> {
    final PositionSearchPresenter presenter;

    /**
     * 构造函数
     */
    SearchHistorySubscriber(PositionSearchPresenter _pre) {
        super(_pre.getActivity(), false);
        presenter = _pre;
    }


    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<String>> info) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(info, "info");
        // This is dismissed before the branch, and again in onCompleted once the stream ends.
        presenter.getActivity().dismissLoading();
        if (info.isSuccess()) {
            // The list is passed on as returned, with no empty or null check; an empty list goes
            // to the page unchanged.
            presenter.getActivity().onHotSearchingGetSuccess(info.getContent());
        } else {
            if (presenter.checkResponseCode(presenter.getActivity(), info.getCode())) {
                PositionSearchActivity activity = presenter.getActivity();
                String errorMsg = presenter.getErrorMsg(info);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(info)");
                activity.onHotSearchingGetFailure(errorMsg);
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
        // When the page is gone, the error is dropped after loading has been dismissed.
        if (!presenter.isActivityAlive(presenter.getActivity())) return;
        PositionSearchActivity activity = presenter.getActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "errorMsg");
        activity.onHotSearchingGetFailure(errorMsg);
    }

    /**
     * An empty override, so the base class's onStart work is skipped.
     */
    @Override
    public void onStart() {
    }
}
