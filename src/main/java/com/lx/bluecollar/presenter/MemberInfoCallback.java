/*
 * Handles the UserInfo response from MemberCenterPresenter.loadUserInfo. The content of a
 * successful response goes to MemberCenterActivity.onUserInfoGetSuccess, and failures are reported
 * with showToast.
 */
package com.lx.bluecollar.presenter;

import com.lx.bluecollar.bean.user.BaseResponseInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.net.BaseSubscriber;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.MemberCenterActivity;

/**
 * 用户信息回调
 */
public final class MemberInfoCallback extends BaseSubscriber<UserInfo> {
    /**
     * Kept so that the activity is looked up when the response arrives, not when the callback is
     * built.
     */
    final MemberCenterPresenter presenter;

    /**
     * showLoading is forwarded to BaseSubscriber; MemberCenterPresenter passes false.
     */
    MemberInfoCallback(MemberCenterPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@org.jetbrains.annotations.NotNull BaseResponseInfo<UserInfo> ret) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ret, "ret");
        // Only isSuccess decides the branch; the content is passed on as is, without a null check.
        if (ret.isSuccess()) {
            // If detach has already cleared the presenter's activity, throwNpe throws
            // NullPointerException.
            MemberCenterActivity activity = this.presenter.getActivity();
            if (activity != null) {
                activity.onUserInfoGetSuccess(ret.getContent());
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MemberCenterActivity activity2 = this.presenter.getActivity();
            if (activity2 != null) {
                // Failure responses and transport errors both go to showToast with the text from
                // getErrorMsg.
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
            activity.showToast(this.presenter.getErrorMsg(throwable));
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
