/*
 * Delivers the company list result to the CompanySelectActivity held by CompanySelectPresenter. A
 * successful response hands its content list to onDataListGetSuccess. A thrown error and a
 * non-success response both become a toast with the presenter's error message. The activity is
 * read through the presenter at callback time, so a detached presenter leads to a
 * NullPointerException from throw null.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.job.ApplyDetailInfo;
import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CompanySelectSubscriber
        extends BaseSubscriber<ArrayList<ApplyDetailInfo>> {
    final CompanySelectPresenter presenter;

    CompanySelectSubscriber(CompanySelectPresenter presenter,
                            BaseActivity baseActivity) {
        super(baseActivity, false, 2, null);
        this.presenter = presenter;
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Typed as BaseListActivity; for this assignment to compile, CompanySelectActivity must be
        // a subtype of it.
        BaseListActivity activity = this.presenter.getActivity();
        if (activity != null) {
            String errorMsg = this.presenter.getErrorMsg(throwable);
            // Throws if getErrorMsg returned null, so a null message never reaches showToast.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            activity.showToast(errorMsg);
            return;
        }
        throw null;
    }

    @Override
    public void onSuccess(@NotNull BaseResponseInfo<ArrayList<ApplyDetailInfo>> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        if (ret.isSuccess()) {
            BaseListActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // The content list is passed on as is, with no null or emptiness check here.
                activity.onDataListGetSuccess(ret.getContent());
                return;
            }
            throw null;
        }
        // A server error code takes the same path as a network failure: its message is shown.
        BaseListActivity activity2 = this.presenter.getActivity();
        if (activity2 != null) {
            String errorMsg = this.presenter.getErrorMsg(ret);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
            activity2.showToast(errorMsg);
            return;
        }
        throw null;
    }
}
