/*
 * Delivers the privilege list from MemberCenterPresenter.loadPrivileges to MemberCenterActivity.
 * It shares the presenter's activity reference with MemberInfoCallback. The two results for the
 * member center screen therefore reach the same activity, in whichever order their requests
 * finish.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.MemberPrivilegeInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.MemberCenterActivity;

import java.util.ArrayList;

/**
 * 特权回调
 */
public final class PrivilegesCallback extends BaseSubscriber<ArrayList<MemberPrivilegeInfo>> {
    final MemberCenterPresenter presenter;

    /**
     * MemberCenterPresenter.loadPrivileges passes false for showLoading, which is forwarded to
     * BaseSubscriber.
     */
    PrivilegesCallback(MemberCenterPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<ArrayList<MemberPrivilegeInfo>> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // Only a successful response reaches onValidityGetSuccess; a failed one is shown with
        // showToast with its error text.
        if (ret.isSuccess()) {
            // If the activity has been cleared, for example by detach, throwNpe throws
            // NullPointerException.
            MemberCenterActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onValidityGetSuccess(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MemberCenterActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                // getErrorMsg's result goes straight to showToast here, without the null check
                // used in MessageListCallback.
                activity2.showToast(this.presenter.getErrorMsg(ret));
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        MemberCenterActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // Transport errors are shown with showToast, the same as failed responses.
            activity.showToast(this.presenter.getErrorMsg(throwable));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
