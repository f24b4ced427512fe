package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.position.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers one page of favourite jobs to the presenter's activity; the refresh flag is passed
 * through to the base subscriber.
 */
public final class FavoriteListSubscriber extends BaseSubscriber<ArrayList<JobDetailInfo>> {
    final FavoriteListPresenter presenter;

    FavoriteListSubscriber(FavoriteListPresenter favoriteListPresenter, BaseActivity activity, boolean refresh) {
        super(activity, refresh);
        presenter = favoriteListPresenter;
    }

    @Override public void onResponse(@NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            BaseListActivity baseListActivity = presenter.getActivity();
            if (null == baseListActivity) Intrinsics.throwNpe();
            // The list is passed as returned, so a null or empty page reaches onDataListGetSuccess
            // unchanged.
            baseListActivity.onDataListGetSuccess(ret.getContent());
        } else {
            // A non-success reply does not call onDataListGetSuccess, so the list keeps its
            // current items and only a toast is shown.
            BaseListActivity baseListActivity = presenter.getActivity();
            if (null == baseListActivity) Intrinsics.throwNpe();
            String errorMsg = presenter.getErrorMsg(ret);
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            baseListActivity.showToast(errorMsg);
         }

     }

    /**
     * Network errors are shown the same way as server errors, through getErrorMsg and a toast.
     */
    @Override public void onFailure(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        BaseListActivity baseListActivity = presenter.getActivity();
        if (null == baseListActivity) Intrinsics.throwNpe();
        String errorMsg = presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        baseListActivity.showToast(errorMsg);
    }
}
