/*
 * Turns the favorites reply into calls on FavoriteListActivity. A success reply's job list goes to
 * showJobs, while a non-success reply or an error becomes a message for showError. The activity is
 * not stored here: each callback fetches it from the presenter when the reply arrives, so it
 * follows setActivity and detach.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.activity.user.FavoriteListActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteListSubscriber extends BaseSubscriber<ArrayList<JobDetailInfo>> {
    final FavoriteListPresenter presenter;

    /**
     * The activity and refresh flag go to BaseSubscriber, and the presenter is kept for
     * getActivity and its getErrorMsg helpers.
     */
    FavoriteListSubscriber(FavoriteListPresenter favoriteListPresenter, BaseActivity activity, boolean refresh) {
        super(activity, refresh);
        presenter = favoriteListPresenter;
    }

    @Override public void onSuccess(@NotNull BaseResponseInfo<ArrayList<JobDetailInfo>> ret) {
        Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            FavoriteListActivity baseListActivity = presenter.getActivity();
            // A null activity here, such as after detach, throws a NullPointerException instead of
            // dropping the page.
            if (null == baseListActivity) Intrinsics.throwNpe();
            // The list is passed as returned, so a null or empty page reaches showJobs unchanged.
            baseListActivity.showJobs(ret.getContent());
        } else {
            // A non-success reply does not call showJobs, so the list keeps its current items and
            // only a toast is shown.
            FavoriteListActivity baseListActivity = presenter.getActivity();
            if (null == baseListActivity) Intrinsics.throwNpe();
            String errorMsg = presenter.getErrorMsg(ret);
            Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(ret)");
            baseListActivity.showError(errorMsg);
         }

     }

    /**
     * Throwables from the request observable arrive here instead of onSuccess and reach the same
     * showError path, with the text built from the throwable.
     */
    @Override public void onError(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        FavoriteListActivity baseListActivity = presenter.getActivity();
        if (null == baseListActivity) Intrinsics.throwNpe();
        String errorMsg = presenter.getErrorMsg(throwable);
        Intrinsics.checkExpressionValueIsNotNull(errorMsg, "getErrorMsg(throwable)");
        baseListActivity.showError(errorMsg);
    }
}
